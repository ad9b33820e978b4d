/*
 * Turns typed arguments into string-keyed request maps and hands each map to one shared
 * OKHttpRequest together with an endpoint and a request type (GET, form POST or JSON POST). A
 * single instance is reached through getInstance, which creates it lazily under a class lock and
 * keeps the application context; the constructor fetches okHttpRequest from that context, and
 * every request made afterward goes through that field. Each request method starts from
 * HttpMapUtil.getMap(), HttpMapUtil.getFileHashMap() or a new empty HashMap, adds its keys, and
 * returns void, so any outcome reaches the caller only through the callback it passed. Optional
 * arguments are usually dropped when TextUtils.isEmpty reports them null or zero-length, while
 * required ones are put exactly as given, null included.
 */
package com.alrador.boji.common;

import android.content.Context;
import android.text.TextUtils;

import com.yyb.yyblib.remote.OKHttpRequest;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;

import java.io.File;
import java.util.HashMap;

/**
 * Holds no per-request state: each request method builds its own local map, so concurrent callers
 * share only okHttpRequest and the two instance fields set at construction.
 */
public class HttpManager {
    /**
     * Shared instance published by getInstance; it is volatile so that a thread seeing a non-null
     * reference also sees the fields the constructor assigned, which the double-checked locking
     * below depends on.
     */
    public static volatile HttpManager mInstance;
    /**
     * Request client obtained once in the constructor; every request method in this class sends
     * through it, so replacing it changes the transport for all calls at once.
     */
    public OKHttpRequest okHttpRequest;
    /**
     * Context handed to the constructor; when built through getInstance it is the application
     * context. No method here reads it after construction.
     */
    public Context mContext;

    /**
     * Stores the context, then fetches the client from OKHttpRequest.getInstance, so an instance
     * is ready for requests as soon as it exists and needs no further setup call.
     */
    public HttpManager(Context context) {
        this.mContext = context;
        okHttpRequest = OKHttpRequest.getInstance(context);
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from each creating an
     * instance. The context is dereferenced only on the creating path, so only the first caller's
     * context is kept and later calls ignore their argument, even a null one.
     */
    public static HttpManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                if (mInstance == null) {
                    // Uses getApplicationContext rather than the caller's context, so the
                    // long-lived singleton does not keep an Activity or another short-lived
                    // context reachable.
                    mInstance = new HttpManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts from a bare HashMap instead of HttpMapUtil.getMap(), so the form carries only these
     * four keys. pageType is fixed to "1" here, whereas login takes it from the caller; the three
     * caller values go in unchecked, null or empty included.
     */
    public void thirdLogin(String thirdType, String thirdId, String thirdToken, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("thirdType", thirdType);
        params.put("thirdId", thirdId);
        params.put("thirdToken", thirdToken);
        params.put("pageType", "1");
        okHttpRequest.requestAsyn(Constants.thirdLogin, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Adds phone, areaCode and type on top of whatever HttpMapUtil.getMap() supplies; none is
     * checked, and the type value selects nothing inside this class.
     */
    public void getVerifyCode(String phone, String areaCode, String type, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("phone", phone);
        params.put("areaCode", areaCode);
        params.put("type", type);
        okHttpRequest.requestAsyn(Constants.GET_VERIFY_CODE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Adds no keys, so the GET carries only the HttpMapUtil.getMap() contents.
     */
    public void getGuidePage(ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        okHttpRequest.requestAsyn(Constants.COMMON_GET_GUIDE_PAGE, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * The verification code travels under "authcode", the same key bindPhone and updatePhone use.
     * inviteCode is the only optional field: null or "" leaves the key out entirely rather than
     * sending an empty value.
     */
    public void login(String phone, String verifyCode, String areaCode, String pageType, String inviteCode, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("phone", phone);
        params.put("authcode", verifyCode);
        params.put("areaCode", areaCode);
        params.put("pageType", pageType);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        okHttpRequest.requestAsyn(Constants.LOGIN, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * The token argument is sent under "token"; loginOut and loginOutUser build identical maps and
     * differ only in the endpoint constant.
     */
    public void loginOut(String easemobToken, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("token", easemobToken);
        okHttpRequest.requestAsyn(Constants.LOGIN_OUT, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Same map as loginOut, sent to LOGIN_OUT_USER instead.
     */
    public void loginOutUser(String easemobToken, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("token", easemobToken);
        okHttpRequest.requestAsyn(Constants.LOGIN_OUT_USER, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Coordinates arrive as strings and are put without validation, unlike getShopList, which
     * takes doubles and drops values that are not above zero.
     */
    public void saveUserLocation(String longitude, String latitude, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("userLongitude", longitude);
        params.put("userLatitude", latitude);
        okHttpRequest.requestAsyn(Constants.SAVE_USER_LOCATION, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * distance is a string put as given; no range check or unit conversion happens here.
     */
    public void getUserLocationNearBy(String distance, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("distance", distance);
        okHttpRequest.requestAsyn(Constants.BOJI_USER_LOCATION_QUERY_NEARBY, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * With userId null or empty no "id" key is added, so the GET then carries only the getMap()
     * contents; a non-empty userId is sent as "id".
     */
    public void getUserData(String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        if (!TextUtils.isEmpty(userId)) {
            params.put("id", userId);
        }
        okHttpRequest.requestAsyn(Constants.USER_GET, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Every field is optional and added only when non-empty, so passing null for everything except
     * nickName sends just "nickName" plus the getMap() contents. An empty argument therefore means
     * "leave this key out"; this method never sends an empty string for any field.
     */
    public void editUserData(String avatar, String nickName, String sex, String signature, String birthday, String bgImg, String nation, String area, String phone, String areaCode, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(signature)) {
            params.put("signature", signature);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(bgImg)) {
            params.put("bgImg", bgImg);
        }
        if (!TextUtils.isEmpty(nation)) {
            params.put("nation", nation);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        okHttpRequest.requestAsyn(Constants.USER_SAVE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * getFileHashMap() returns a map with Object values, which lets the File itself sit under
     * "uploadFile" beside the string "fileType". The endpoint is the literal path
     * "common/uploadFile", and progress goes to a ProgressCallBack rather than a ReqCallBack.
     */
    public void upLoadFile(File file, String fileType, ProgressCallBack callBack) {
        HashMap<String, Object> params = HttpMapUtil.getFileHashMap();
        params.put("uploadFile", file);
        params.put("fileType", fileType);
        okHttpRequest.upLoadFile("common/uploadFile", params, callBack);
    }

    /**
     * Same map and callback type as upLoadFile; only the literal endpoint path
     * "common/uploadFileGetWHS" differs.
     */
    public void upLoadFileWHS(File file, String fileType, ProgressCallBack callBack) {
        HashMap<String, Object> params = HttpMapUtil.getFileHashMap();
        params.put("uploadFile", file);
        params.put("fileType", fileType);
        okHttpRequest.upLoadFile("common/uploadFileGetWHS", params, callBack);
    }


    /**
     * id is put unconditionally, so a null id enters the map as a null value.
     */
    public void getUserPetDetail(String id, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", id);
        okHttpRequest.requestAsyn(Constants.PET_GET_USER_PET_DETAIL, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * isFollow goes out under "isMy" and typeId under "params[follow]", each only when non-empty.
     * startIndex and pageTotal are always sent as decimal strings, e.g. 20 and 10 become "20" and
     * "10"; type is the one string put without an emptiness check.
     */
    public void getDynamicList(String isFollow, String userId, int startIndex, int pageTotal, String keywords, String startId, String type, String typeId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        if (!TextUtils.isEmpty(isFollow)) {
            params.put("isMy", isFollow);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(startId)) {
            params.put("startId", startId);
        }
        params.put("type", type);
        if (!TextUtils.isEmpty(typeId)) {
            params.put("params[follow]", typeId);
        }
        okHttpRequest.requestAsyn(Constants.DYNAMIC_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Paging pair is always present; userId is added only when non-empty.
     */
    public void getUserPetList(String userId, int startIndex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.PET_QUERY_USER_PET_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Posts the getMap() contents alone as a form.
     */
    public void getPetTypeList(ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        okHttpRequest.requestAsyn(Constants.PET_SELECT_TYPE_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * The type id is sent under the generic key "id".
     */
    public void getPetBreedList(String typeId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", typeId);
        okHttpRequest.requestAsyn(Constants.PET_SELECT_BREED_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Bare map with one entry, the caller's string under "llUserPet", sent as TYPE_POST_JSON; no
     * getMap() contents are added and this class neither builds nor checks that string.
     */
    public void saveUserPet(String userPet, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("llUserPet", userPet);
        okHttpRequest.requestAsyn(Constants.PET_SAVE_USER_PET, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * Bare map, so the form holds only "id".
     */
    public void deleteUserPet(String petId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", petId);
        okHttpRequest.requestAsyn(Constants.PET_DELETE_USER_PET, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Same shape as saveUserPet: one caller string under "llDynamic" with TYPE_POST_JSON.
     * saveDairy and editDairy differ only in the endpoint, DYNAMIC_ADD versus DYNAMIC_EDIT.
     */
    public void saveDairy(String dynamic, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("llDynamic", dynamic);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * Same one-entry JSON map as saveDairy, sent to DYNAMIC_EDIT.
     */
    public void editDairy(String dynamic, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("llDynamic", dynamic);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_EDIT, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * Combines the thirdLogin fields with the phone fields; unlike thirdLogin it starts from
     * getMap() and sends no "pageType". All six values are put without checks.
     */
    public void bindPhone(String thirdType, String thirdId, String thirdToken, String phone, String authcode, String areaCode, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("thirdType", thirdType);
        params.put("thirdId", thirdId);
        params.put("thirdToken", thirdToken);
        params.put("phone", phone);
        params.put("authcode", authcode);
        params.put("areaCode", areaCode);
        okHttpRequest.requestAsyn(Constants.BIND_PHONE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * The same phone, authcode and areaCode trio as bindPhone, without the third-party keys.
     */
    public void updatePhone(String phone, String authcode, String areaCode, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("phone", phone);
        params.put("authcode", authcode);
        params.put("areaCode", areaCode);
        okHttpRequest.requestAsyn(Constants.UPDATE_PHONE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Carries only thirdId and thirdToken; no "thirdType" key is sent, unlike thirdLogin and
     * bindPhone.
     */
    public void bindWx(String thirdId, String thirdToken, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("thirdId", thirdId);
        params.put("thirdToken", thirdToken);
        okHttpRequest.requestAsyn(Constants.BIND_WX, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * The user id goes under "myId"; both ids are put unconditionally and the paging values are
     * converted to strings, all sent as a GET.
     */
    public void getDairyCommentList(String dairyId, String userId, int startindex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", dairyId);
        params.put("myId", userId);
        params.put("startIndex", String.valueOf(startindex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.DYNAMIC_COMMENT_LIST, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Top-level form with only dynamicId and comment; addCommentSecond, addAdoptComment and
     * addCommentSecondAdopt post to the same DYNAMIC_ADD_COMMENT endpoint with extra keys.
     */
    public void addDairyComment(String dairyId, String content, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", dairyId);
        params.put("comment", content);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD_COMMENT, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * commentId is sent as "replyId" and atUserId as "replyUser", each only when non-empty. With
     * both empty the map equals the one addDairyComment builds, so these two keys are the only
     * difference between the two methods.
     */
    public void addCommentSecond(String dairyId, String content, String commentId, String atUserId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", dairyId);
        params.put("comment", content);
        if (!TextUtils.isEmpty(commentId)) {
            params.put("replyId", commentId);
        }
        if (!TextUtils.isEmpty(atUserId)) {
            params.put("replyUser", atUserId);
        }
        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD_COMMENT, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * followDelete and followAdd build the same single-key map ("byUserId") and differ only in the
     * endpoint constant.
     */
    public void followDelete(String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("byUserId", userId);
        okHttpRequest.requestAsyn(Constants.FOLLOW_DELETE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Mirror of followDelete, posted to FOLLOW_ADD.
     */
    public void followAdd(String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("byUserId", userId);
        okHttpRequest.requestAsyn(Constants.FOLLOW_ADD, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * keywords is put unconditionally, unlike most search methods here, which drop empty keywords.
     */
    public void searchUserList(String keywords, int startindex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("keywords", keywords);
        params.put("startIndex", String.valueOf(startindex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.USER_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * userId is optional, while keywords and the paging pair are always put.
     */
    public void searchPetList(String userId, String keywords, int startindex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("keywords", keywords);
        params.put("startIndex", String.valueOf(startindex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.PET_QUERY_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Adding a dynamic praise posts a form, while removeDynamicPraise sends the same single key as
     * a GET; the pair uses different request types for one key.
     */
    public void addDynamicPraise(String dynamicId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", dynamicId);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD_PRAISE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Same "dynamicId" map as addDynamicPraise, sent as GET to DYNAMIC_REMOVE_PRAISE.
     */
    public void removeDynamicPraise(String dynamicId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", dynamicId);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_REMOVE_PRAISE, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Same split for comment praise: adding posts a form, removing uses GET, both carrying only
     * "commentId".
     */
    public void addDynamicCommentPraise(String commentId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("commentId", commentId);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD_PRAISE_COMMENT, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    public void removeDynamicCommentPraise(String commentId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("commentId", commentId);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_REMOVE_PRAISE_COMMENT, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * The argument named userId is sent as "id". Luyixia, Rengfeipan and Rengmaoqiu build the same
     * one-key map and differ only in their endpoint constant.
     */
    public void Luyixia(String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", userId);
        okHttpRequest.requestAsyn(Constants.PET_BY_PET, OKHttpRequest.TYPE_POST_FORM, params, callBack);

    }

    /**
     * Same map as Luyixia, posted to PET_CATCH_FRISBEE.
     */
    public void Rengfeipan(String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", userId);
        okHttpRequest.requestAsyn(Constants.PET_CATCH_FRISBEE, OKHttpRequest.TYPE_POST_FORM, params, callBack);

    }

    /**
     * Same map as Luyixia, posted to PET_BALL_TOP.
     */
    public void Rengmaoqiu(String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", userId);
        okHttpRequest.requestAsyn(Constants.PET_BALL_TOP, OKHttpRequest.TYPE_POST_FORM, params, callBack);

    }

    /**
     * type, paging and keywords are always present, keywords even when null; byUserId and userId
     * are each added only when non-empty, so a call may carry either, both or neither.
     */
    public void getFollowList(String type, int startIndex, int pageTotal, String keywords, String byUserId, String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("type", type);
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        params.put("keywords", keywords);
        if (!TextUtils.isEmpty(byUserId)) {
            params.put("byUserId", byUserId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        okHttpRequest.requestAsyn(Constants.FOLLOW_LIST, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * The parameter byUserId is sent under the key "userId", whereas followDelete sends its userId
     * argument under "byUserId".
     */
    public void deleteFans(String byUserId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("userId", byUserId);
        okHttpRequest.requestAsyn(Constants.FOLLOW_DELETE_FOLLOW, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Bare map: three keys put unconditionally, with no getMap() contents.
     */
    public void share(String type, String tradeId, String byUserId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("tradeId", tradeId);
        params.put("byUserId", byUserId);
        okHttpRequest.requestAsyn(Constants.COMMON_SHARE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * getDynamicDetail and deleteDynamic both send only "id" as a GET; the endpoint constant is
     * the sole difference.
     */
    public void getDynamicDetail(String dynamicId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", dynamicId);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_GET, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Same request shape as getDynamicDetail, sent to DYNAMIC_DELETE.
     */
    public void deleteDynamic(String dynamicId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", dynamicId);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_DELETE, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * The argument called params is a plain string that becomes the single "type" value, not a map
     * of parameters.
     */
    public void queryTags(String params, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", params);
        okHttpRequest.requestAsyn(Constants.queryTags, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * Bare map holding "isCloaking" exactly as passed.
     */
    public void petYinshen(String isCloaking, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("isCloaking", isCloaking);
        okHttpRequest.requestAsyn(Constants.PET_CLOAKING, OKHttpRequest.TYPE_POST_FORM, paramsMap, callBack);

    }

    /**
     * Empty bare map, so the GET carries no parameters from this class.
     */
    public void getRemind(ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        okHttpRequest.requestAsyn(Constants.getRemind, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * Paging values only, on a bare map without getMap() contents.
     */
    public void informList(int startIndex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("startIndex", String.valueOf(startIndex));
        paramsMap.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.INFORM_LIST, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * Empty bare map sent as GET to INFORM_READ_ALL.
     */
    public void readAll(ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        okHttpRequest.requestAsyn(Constants.INFORM_READ_ALL, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * Single "type" key on a bare map.
     */
    public void interactionRead(String type, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        okHttpRequest.requestAsyn(Constants.interactionRead, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * queryCommentMeDynamic and queryLikeMeDynamic build the same paging map and differ only in
     * the endpoint constant.
     */
    public void queryCommentMeDynamic(int startIndex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("startIndex", String.valueOf(startIndex));
        paramsMap.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.queryCommentMeDynamic, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    public void queryLikeMeDynamic(int startIndex, int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("startIndex", String.valueOf(startIndex));
        paramsMap.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.queryLikeMeDynamic, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * Endpoint is the literal "getAppVersion" rather than a Constants field; the form is the
     * getMap() contents alone.
     */
    public void getCheckForceUpdate(ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = HttpMapUtil.getMap();
        okHttpRequest.requestAsyn("getAppVersion", OKHttpRequest.TYPE_POST_FORM, paramsMap, callBack);
    }

    /**
     * Pass-through with no parameter map: url, path and the ReqProgressCallBack<File> go straight
     * to okHttpRequest.downLoadFile.
     */
    public void downLoadFile(String url, String path, OKHttpRequest.ReqProgressCallBack<File> callBack) {
        okHttpRequest.downLoadFile(url, path, callBack);
    }

    /**
     * Overload that also forwards fileName to the client's matching downLoadFile overload.
     */
    public void downLoadFile(String url, String path, String fileName, OKHttpRequest.ReqProgressCallBack<File> callBack) {
        okHttpRequest.downLoadFile(url, path, fileName, callBack);
    }

    /**
     * Same keys as getDynamicList without "type", posted to the literal path
     * "dynamic/lookForFavourList"; isFollow goes out as "isMy" and typeId as "params[follow]",
     * each only when non-empty.
     */
    public void getFindPetList(String isFollow, String userId, int startIndex, int pageTotal, String keywords, String startId, String typeId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        if (!TextUtils.isEmpty(isFollow)) {
            params.put("isMy", isFollow);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(startId)) {
            params.put("startId", startId);
        }

        if (!TextUtils.isEmpty(typeId)) {
            params.put("params[follow]", typeId);
        }

        okHttpRequest.requestAsyn("dynamic/lookForFavourList", OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }


    /**
     * The argument dynamicId is sent as "followDynamic" while the argument follow is sent as "id";
     * both are put unconditionally.
     */
    public void findFollow(String dynamicId, String follow, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("followDynamic", dynamicId);
        params.put("id", follow);
        okHttpRequest.requestAsyn("dynamic/followDynamic", OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * GET to the literal path "dynamic/getLookForFavour" with the single key "id".
     */
    public void getFindPetDetail(String dairyId, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = HttpMapUtil.getMap();
        paramsMap.put("id", dairyId);
        okHttpRequest.requestAsyn("dynamic/getLookForFavour", OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * The second argument, remindId, is sent as "remark"; deleteWalkDog and deleteAdoptPet send
     * their corresponding argument as "userRemark".
     */
    public void delFindPet(String dairyId, String remindId, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = HttpMapUtil.getMap();
        paramsMap.put("id", dairyId);
        paramsMap.put("remark", remindId);
        okHttpRequest.requestAsyn("dynamic/delLookForFavour", OKHttpRequest.TYPE_POST_FORM, paramsMap, callBack);
    }

    /**
     * Bare map with only "type", sent to the literal path "banner/list".
     */
    public void queryBanner(String type, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        okHttpRequest.requestAsyn("banner/list", OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }


    /**
     * One caller string under "bojiMutualHelpLog" with TYPE_POST_JSON; saveMutualHelpLog and
     * editMutualHelpLog differ only in the literal path.
     */
    public void saveMutualHelpLog(String log, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bojiMutualHelpLog", log);
        okHttpRequest.requestAsyn("mutualHelpLog/save", OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * Same one-entry JSON map as saveMutualHelpLog, sent to "mutualHelpLog/edit".
     */
    public void editMutualHelpLog(String log, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bojiMutualHelpLog", log);
        okHttpRequest.requestAsyn("mutualHelpLog/edit", OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * All four keys are put unconditionally, isFollow included as "isMy", unlike getDynamicList,
     * which drops an empty isFollow; the map is bare, without getMap() contents.
     */
    public void getMutualHelpLogList(String type, String isFollow, int startIndex,
                                     int pageTotal, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("isMy", isFollow);
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn("mutualHelpLog/list", OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * remindId is sent as "userRemark"; both keys are put unconditionally.
     */
    public void deleteWalkDog(String id, String remindId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", id);
        params.put("userRemark", remindId);
        okHttpRequest.requestAsyn("mutualHelpLog/delete", OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * walkDogId is sent as "id" in a GET to "mutualHelpLog/get".
     */
    public void getWalkDogDetail(String walkDogId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", walkDogId);
        okHttpRequest.requestAsyn("mutualHelpLog/get", OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Single "position" key on a bare map, sent as GET.
     */
    public void queryAlertActivity(String position, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("position", position);
        okHttpRequest.requestAsyn(Constants.queryAlertActivity, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * Same three-key layout as share, except the third key is "userId" rather than "byUserId",
     * posted to addUserShow.
     */
    public void addUserShow(String type, String tradeId, String userId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("tradeId", tradeId);
        params.put("userId", userId);
        okHttpRequest.requestAsyn(Constants.addUserShow, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Single "dictType" key on a bare map.
     */
    public void getCommonType(String dictType, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictType", dictType);
        okHttpRequest.requestAsyn(Constants.COMMON_GET_TYPE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }


    /**
     * One caller string under "llAdoptPet" with TYPE_POST_JSON.
     */
    public void addAdoptPet(String json, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("llAdoptPet", json);
        okHttpRequest.requestAsyn(Constants.ADOPT_PET_ADD, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * myId goes under "params[noUserId]" and the age bounds under "params[beginAge]" and
     * "params[endAge]"; these and the other filters are dropped when empty. "isMy" and the paging
     * pair are always put, so a call with every filter empty sends exactly those three keys, on a
     * bare map without getMap() contents.
     */
    public void getAdoptPetList(String myId, String petType, String isFollow, int startIndex, int pageTotal,
                                String startId, String userId, String minAge, String maxAge,
                                String sex, String sterilization, String vaccinate,
                                String expellingParasite, String status, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(myId)) {
            params.put("params[noUserId]", myId);
        }
        if (!TextUtils.isEmpty(petType)) {
            params.put("petType", petType);
        }

        params.put("isMy", isFollow);
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));

        if (!TextUtils.isEmpty(startId)) {
            params.put("startId", startId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        if (!TextUtils.isEmpty(minAge)) {
            params.put("params[beginAge]", minAge);
        }
        if (!TextUtils.isEmpty(maxAge)) {
            params.put("params[endAge]", maxAge);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(sterilization)) {
            params.put("sterilization", sterilization);
        }
        if (!TextUtils.isEmpty(vaccinate)) {
            params.put("vaccinate", vaccinate);
        }
        if (!TextUtils.isEmpty(expellingParasite)) {
            params.put("expellingParasite", expellingParasite);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }

        okHttpRequest.requestAsyn(Constants.ADOPT_PET_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);

    }

    /**
     * Sends only the getMap() contents as a GET.
     */
    public void getAdoptPetVisitPeriod(ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        okHttpRequest.requestAsyn(Constants.ADOPT_PET_QUERY_VISIT_PERIOD, OKHttpRequest.TYPE_GET, params, callBack);
    }


    /**
     * Single "id" key, sent as GET.
     */
    public void getAdoptPetDetail(String id, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", id);
        okHttpRequest.requestAsyn(Constants.ADOPT_PET_GET, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Reuses DYNAMIC_ADD_COMMENT with the adopt id under "dynamicId"; the "type" key is the only
     * entry addDairyComment does not also send.
     */
    public void addAdoptComment(String adoptId, String content, String type, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", adoptId);
        params.put("comment", content);
        params.put("type", type);
        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD_COMMENT, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Adoption counterpart of addCommentSecond: same endpoint and keys plus "type", with replyId
     * and replyUser added only when non-empty.
     */
    public void addCommentSecondAdopt(String subjectId, String content, String type,
                                      String replyId, String replyUser, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("dynamicId", subjectId);
        params.put("comment", content);
        params.put("type", type);
        if (!TextUtils.isEmpty(replyId)) {
            params.put("replyId", replyId);
        }
        if (!TextUtils.isEmpty(replyUser)) {
            params.put("replyUser", replyUser);
        }

        okHttpRequest.requestAsyn(Constants.DYNAMIC_ADD_COMMENT, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * remindId is sent as "userRemark" in a GET, whereas delFindPet and deleteWalkDog post forms.
     */
    public void deleteAdoptPet(String adoptId, String remindId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", adoptId);
        params.put("userRemark", remindId);
        okHttpRequest.requestAsyn(Constants.ADOPT_PET_DELETE, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Single "id" key, sent as GET to ADOPT_PET_ADOPT_PET.
     */
    public void adoptPetComplete(String adoptId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", adoptId);
        okHttpRequest.requestAsyn(Constants.ADOPT_PET_ADOPT_PET, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * Single "id" key, posted as a form to ADOPT_PET_GET_POSTER.
     */
    public void adoptPetGetPoster(String adoptId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", adoptId);
        okHttpRequest.requestAsyn(Constants.ADOPT_PET_GET_POSTER, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * keywords and shopId are put even when null, and petSize always goes out as
     * "params[shopType]"; only the two price bounds are optional.
     */
    public void getShopRoomList(int startIndex, int pageTotal, String keyword, String shopId,
                                String minPrice, String maxPrice, String petSize, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        params.put("keywords", keyword);
        params.put("shopId", shopId);
        if (!TextUtils.isEmpty(minPrice)) {
            params.put("params[beginPrice]", minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            params.put("params[endPrice]", maxPrice);
        }
        params.put("params[shopType]", petSize);
        okHttpRequest.requestAsyn(Constants.BOJI_SHOP_ROOM_QUERY_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);

    }

    /**
     * 查询店铺列表
     */
    public void getShopList(int startIndex, int pageTotal, String keywords,
                            String minPrice, String maxPrice, String orderType,
                            double longitude, double latitude,
                            ReqCallBack<String> callBack) {
        // Coordinates pass only when above zero: a longitude of 113.26 is sent as "113.26" under
        // "params[longitude]", while 0.0, any negative value or NaN (every comparison with NaN is
        // false) leaves the key out. Price bounds and orderType are dropped when empty.
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            params.put("params[beginPrice]", minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            params.put("params[endPrice]", maxPrice);
        }
        if (!TextUtils.isEmpty(orderType)) {
            params.put("params[orderType]", orderType);
        }
        if (longitude > 0) {
            params.put("params[longitude]", String.valueOf(longitude));
        }
        if (latitude > 0) {
            params.put("params[latitude]", String.valueOf(latitude));
        }

        okHttpRequest.requestAsyn(Constants.SHOP_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Single "shopId" key on a bare map, sent as GET.
     */
    public void getShopDetail(String shopId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        okHttpRequest.requestAsyn(Constants.SHOP_GET_DETAIL, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 获取店铺详情 - 房间详情
     */
    public void getRoomDetail(String roomId, ReqCallBack<String> callBack) {
        // roomId is sent under "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", roomId);
        okHttpRequest.requestAsyn(Constants.BOJI_SHOP_ROOM_GET_DETAIL, OKHttpRequest.TYPE_GET, params, callBack);
    }

    public void createBankCharge(String chargeType, String tradeId, String amount,
                                 String pmodeId, String pwd, String couponId,
                                 ReqCallBack<String> callBack) {
        // moneyType is fixed to "CNY" whatever the caller passes; pwd and couponId are put
        // unconditionally, so a null couponId enters the map as a null value rather than being
        // left out.
        HashMap<String, String> paramsMap = HttpMapUtil.getMap();
        paramsMap.put("chargeType", chargeType);
        paramsMap.put("tradeId", tradeId);
        paramsMap.put("amount", amount);
        paramsMap.put("moneyType", "CNY");
        paramsMap.put("pmodeId", pmodeId);
        paramsMap.put("pwd", pwd);
        paramsMap.put("couponId", couponId);
        okHttpRequest.requestAsyn(Constants.createBankCharge, OKHttpRequest.TYPE_POST_FORM, paramsMap, callBack);
    }

    /**
     * Single "oid" key added to the getMap() contents.
     */
    public void sendWxPay(String oid, ReqCallBack<String> callBack) {
        HashMap<String, String> paramsMap = HttpMapUtil.getMap();
        paramsMap.put("oid", oid);
        okHttpRequest.requestAsyn(Constants.sendWxPay, OKHttpRequest.TYPE_POST_FORM, paramsMap, callBack);
    }

    public void getPleaseTakePaySecond(String id, ReqCallBack<String> callBack) {
        // Single "id" key on a bare map, sent as GET.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        okHttpRequest.requestAsyn(Constants.getPleaseTakePaySecond, OKHttpRequest.TYPE_GET, paramsMap, callBack);
    }

    /**
     * 生成订单
     */
    public void createBojiRoomOrder(String roomId, String startDate, String endDate,
                                    String contactsName, String contactsPhoneNumber, String dayCount,
                                    String isInvoice, String arriveDate, String arriveTime, String pets,
                                    String couponId, ReqCallBack<String> callBack) {
        // contactsPhoneNumber is sent as "contactsPhone"; couponId is the only optional field, and
        // every other value, the dates and pets included, is put as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("contactsName", contactsName);
        params.put("contactsPhone", contactsPhoneNumber);
        params.put("dayCount", dayCount);
        params.put("isInvoice", isInvoice);
        params.put("arriveDate", arriveDate);
        params.put("arriveTime", arriveTime);
        params.put("pets", pets);
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        okHttpRequest.requestAsyn(Constants.BOJI_ROOM_ORDER_CREATE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }


    /**
     * 查询订单列表
     */
    public void getRoomOrderList(int startIndex, int pageTotal, String keywords, int status, ReqCallBack<String> callBack) {
        // Only a positive status is sent: status 0 or below adds no "status" key, while status 2
        // becomes "2". keywords is dropped when empty.
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (status > 0) {
            params.put("status", String.valueOf(status));
        }

        okHttpRequest.requestAsyn(Constants.BOJI_ROOM_ORDER_ORDER_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 查询订单详情
     */
    public void getRoomOrderDetail(String roomId, ReqCallBack<String> callBack) {
        // The argument roomId is sent as "id".
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", roomId);
        okHttpRequest.requestAsyn(Constants.BOJI_ROOM_ORDER_ORDER_DETAIL, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /*订单退款 */
    public void roomOrderRefundApply(String json, ReqCallBack<String> callBack) {
        // One caller string under "orderRefund" with TYPE_POST_JSON on a bare map.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderRefund", json);
        okHttpRequest.requestAsyn(Constants.BOJI_ROOM_ORDER_REFUND, OKHttpRequest.TYPE_POST_JSON, paramsMap, callBack);
    }

    public void roomOrderRefundCancel(String orderId, ReqCallBack<String> callBack) {
        // Single "orderId" key, posted as a form.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        okHttpRequest.requestAsyn(Constants.BOJI_ROOM_ORDER_REVOCATIOIN_REFUND,
                OKHttpRequest.TYPE_POST_FORM, paramsMap, callBack);
    }

    public void getShopScanList(int startIndex, int pageTotal, String keywords,
                                double longitude, double latitude, String type, ReqCallBack<String> callBack) {
        // Same coordinate rule and "params[...]" keys as getShopList, but with no price or order
        // filters and with "type" always put.
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (longitude > 0) {
            params.put("params[longitude]", String.valueOf(longitude));
        }
        if (latitude > 0) {
            params.put("params[latitude]", String.valueOf(latitude));
        }
        params.put("type", type);

        okHttpRequest.requestAsyn(Constants.BOJI_SHOP_SHOW_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /***
     * 通过 keywords,省市区地址
     * 查询房间信息
     */
    public void roomAddressSearch(int startIndex, int pageTotal, String desInfo, String myProvince,
                                  String myCity, String myArea, ReqCallBack<String> callBack) {
        // desInfo is sent as "keywords"; province, city and area are each added only when
        // non-empty.
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(desInfo)) {
            params.put("keywords", desInfo);
        }
        if (!TextUtils.isEmpty(myProvince)) {
            params.put("province", myProvince);
        }
        if (!TextUtils.isEmpty(myCity)) {
            params.put("city", myCity);
        }
        if (!TextUtils.isEmpty(myArea)) {
            params.put("area", myArea);
        }
        okHttpRequest.requestAsyn(Constants.BOJI_ROOM_SELECT_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取设置的隐私设置
     */
    public void getUSerPrivacy(ReqCallBack<String> callBack) {
        // Sends only the getMap() contents as a GET.
        HashMap<String, String> params = HttpMapUtil.getMap();
        okHttpRequest.requestAsyn(Constants.USER_GET_PRIVACY, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 更新隐私设置
     */
    public void updateUSerPrivacy(boolean isAddFriendReply, boolean isPush, boolean closePraise
            , boolean closeComment, boolean closeFollow, ReqCallBack<String> callBack) {
        // Each flag becomes the literal string "true" or "false", and all five keys are sent on
        // every call, so the request always restates the whole setting set, not just the changed
        // flag. Keys such as "interactivePrivacy.closePraise" are flat strings in the map; no
        // nesting happens here.
        HashMap<String, String> params = HttpMapUtil.getMap();
        // 自动答复
        params.put("addFriendReply", isAddFriendReply ? "true" : "false");
        params.put("isPush", isPush ? "true" : "false");
        // 点赞通知
        params.put("interactivePrivacy.closePraise", closePraise ? "true" : "false");
        // 评论通知
        params.put("interactivePrivacy.closeComment", closeComment ? "true" : "false");
        // 关注者通知
        params.put("interactivePrivacy.closeFollow", closeFollow ? "true" : "false");
        okHttpRequest.requestAsyn(Constants.USER_UPDATE_PRIVACY, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 查询酒店列表
     */
    public void getHotelList(int startindex, int pageTotal, String keywords, String minPrice,
                             String maxPrice, String orderType, double longitude, double latitude,
                             String province, String city, String area, String minRoomSize,
                             String carryPet, String petCollectFee, String petSizeStart, String petSizeEnd,
                             String petNum, String freeCage, String payCage, String freeWalker,
                             String payWalker, String freeArticles, String payArticles,
                             String shopName, ReqCallBack<String> callBack) {
        // Unlike getShopList, prices and coordinates go under plain keys such as "minPrice" and
        // "longitude" with no "params[...]" wrapper. Coordinates use the same above-zero rule and
        // every string filter is dropped when empty, so with all filters empty the form holds only
        // the paging pair beyond the getMap() contents.
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("startIndex", String.valueOf(startindex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            params.put("minPrice", minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            params.put("maxPrice", maxPrice);
        }

        if (!TextUtils.isEmpty(orderType)) {
            params.put("orderType", orderType);
        }
        if (longitude > 0) {
            params.put("longitude", String.valueOf(longitude));
        }
        if (latitude > 0) {
            params.put("latitude", String.valueOf(latitude));
        }

        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);// 省份
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);// 城市
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);// 区域
        }

        if (!TextUtils.isEmpty(minRoomSize)) {
            params.put("minRoomSize", minRoomSize);
        }
        if (!TextUtils.isEmpty(carryPet)) {
            params.put("carryPet", carryPet);
        }
        if (!TextUtils.isEmpty(petCollectFee)) {
            params.put("petCollectFee", petCollectFee);
        }

        if (!TextUtils.isEmpty(petSizeStart)) {
            params.put("petSizeStart", petSizeStart);
        }
        if (!TextUtils.isEmpty(petSizeEnd)) {
            params.put("petSizeEnd", petSizeEnd);
        }
        if (!TextUtils.isEmpty(petNum)) {
            params.put("petNum", petNum);
        }

        if (!TextUtils.isEmpty(freeCage)) {
            params.put("freeCage", freeCage);
        }
        if (!TextUtils.isEmpty(payCage)) {
            params.put("payCage", payCage);
        }
        if (!TextUtils.isEmpty(freeWalker)) {
            params.put("freeWalker", freeWalker);
        }
        if (!TextUtils.isEmpty(payWalker)) {
            params.put("payWalker", payWalker);
        }
        if (!TextUtils.isEmpty(freeArticles)) {
            params.put("freeArticles", freeArticles);
        }
        if (!TextUtils.isEmpty(payArticles)) {
            params.put("payArticles", payArticles);
        }

        if (!TextUtils.isEmpty(shopName)) {
            params.put("shopName", shopName);// 店铺名称
        }

        okHttpRequest.requestAsyn(Constants.SELECT_HOTEL_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);

    }

    /**
     * hotelId is sent under "shopId".
     */
    public void getHotelDetail(String hotelId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("shopId", hotelId);
        okHttpRequest.requestAsyn(Constants.GET_HOTEL_DETAIL, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 查询房间详情
     */
    public void getHotelRoomDetail(String roomId, ReqCallBack<String> callBack) {
        // roomId is sent under "id".
        HashMap<String, String> params = HttpMapUtil.getMap();
        params.put("id", roomId);
        okHttpRequest.requestAsyn(Constants.GET_HOTEL_ROOM_DETAIL, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 生成订单
     */
    public void createHotelRoomOrder(String orderJsonStr, ReqCallBack<String> callBack) {
        // One caller-built string under "bojiRoomOrder" with TYPE_POST_JSON, whereas
        // createBojiRoomOrder assembles individual form fields itself.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bojiRoomOrder", orderJsonStr);
        okHttpRequest.requestAsyn(Constants.CREATE_HOTEL_ORDER, OKHttpRequest.TYPE_POST_JSON, paramsMap, callBack);
    }

    /**
     * 查询订单列表
     */
    public void queryHotelOrderList(int startIndex, int pageTotal, String keyword, int status, ReqCallBack<String> callBack) {
        // Same status rule as getRoomOrderList, with 0 or below leaving "status" out, but on a
        // bare map without getMap() contents.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        if (status > 0) {
            params.put("status", String.valueOf(status));
        }

        okHttpRequest.requestAsyn(Constants.QUERY_HOTEL_ORDER_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获得精选店铺
     */
    public void queryRecommendList(int startIndex, int pageTotal, ReqCallBack<String> callBack) {
        // Paging pair only, on a bare map.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.QUERY_RECOMMEND_LIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取博吉主题推荐列表（Hot）
     */
    public void queryAmitySubjectRecommendList(int startIndex, int pageTotal, String subjectTypeId, ReqCallBack<String> callBack) {
        // subjectTypeId is added only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(subjectTypeId)) {
            params.put("subjectTypeId", subjectTypeId);
        }
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_QUERYRECOMMENDSUBJECTLIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取博吉主题类型列表（Hot）
     */
    public void queryAmityTypeList(ReqCallBack<String> callBack) {
        // Empty bare map, posted as a form.
        HashMap<String, String> params = new HashMap<>();
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_QUERYTYPELIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取博吉主题列表（Hot）
     */
    public void queryAmitySubjectList(int startIndex, int pageTotal, ReqCallBack<String> callBack) {
        // Paging pair only, on a bare map.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_QUERYSUBJECTLIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取博吉主题介绍
     */
    public void queryAmitySubjectDesc(String subjectdescId, ReqCallBack<String> callBack) {
        // subjectdescId is sent under "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", subjectdescId);
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_GETSUBJECTDESC, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取博吉主题详情列表
     */
    public void queryAmitySubjectDescList(int startIndex, int pageTotal, String subjectId, String other, String title, ReqCallBack<String> callBack) {
        // subjectId is always put; other goes under "params[orderByType]" and title under
        // "keywords", each only when non-empty. This six-argument overload and the four-argument
        // one below share a name but hit different endpoints; the argument list alone selects
        // which one runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        params.put("subjectId", subjectId);
        if (!TextUtils.isEmpty(other)) {
            params.put("params[orderByType]", other);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("keywords", title);
        }
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_QUERYSUBJECTDESCLIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 搜索博吉主题列表
     */
    public void queryAmitySubjectSearchList(int startIndex, int pageTotal, String keyword, ReqCallBack<String> callBack) {
        // keyword is added under "keywords" only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_SELECTSUBJECTLIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 获取博吉主题详情介绍
     */
    public void getAmitySubjectDescInfo(String subjectId, ReqCallBack<String> callBack) {
        // subjectId is sent under "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", subjectId);
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_GETSUBJECTDESCINFO, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**查询博吉主题详情介绍评论列表*/
    public void queryAmitySubjectDescCommentList(int startIndex, int pageTotal, String subjectId, String other, ReqCallBack<String> callBack) {
        // The argument subjectId is sent as "subjectDescId", and other is always put as
        // "params[orderByType]", unlike the six-argument queryAmitySubjectDescList, which drops it
        // when empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        params.put("subjectDescId", subjectId);
        params.put("params[orderByType]", other);
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_QUERYSUBJECTDESCCOMMENTLIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**添加博吉主题介绍的评论*/
    public void addAmitySubjectComment(String subjectDescId,String subjectId, String commentDesc, String byCommentId, String byCommentUserId,String commentImgUrl, ReqCallBack<String> callBack) {
        // All six values are put unconditionally, so null reply or image fields enter the map as
        // null values rather than being omitted.
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectDescId", subjectDescId);
        params.put("subjectId", subjectId);
        params.put("commentDesc", commentDesc);
        params.put("byCommentId", byCommentId);
        params.put("byCommentUserId", byCommentUserId);
        params.put("commentImgUrl", commentImgUrl);
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_ADDSUBJECTDESCCOMMENT, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * Single "commentId" key, posted as a form.
     */
    public void addAmityCommentPraise(String commentId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_ADDCOMMENTPRAISE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }


    /**搜索博吉主题详情列表*/
    public void queryAmitySubjectDescList(int startIndex, int pageTotal, String keyword, ReqCallBack<String> callBack) {
        // Four-argument overload: no subjectId, and it posts to
        // BOJIAMITYSUBJECT_SELECTSUBJECTDESCLIST instead of the six-argument version's endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        okHttpRequest.requestAsyn(Constants.BOJIAMITYSUBJECT_SELECTSUBJECTDESCLIST, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 查询博吉AA约列表
     */
    public void getAAList(int startIndex, int pageTotal, String userId, String joinId, String keywords, ReqCallBack<String> callBack) {

        // userId is sent as "createBy", joinId as "joinActivity" and keywords as "title", each
        // only when non-empty; the request is a GET.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));

        if (!TextUtils.isEmpty(userId)) {
            params.put("createBy", userId);
        }
        if (!TextUtils.isEmpty(joinId)) {
            params.put("joinActivity", joinId);
        }
        if (!TextUtils.isEmpty(keywords)) {
            params.put("title", keywords);
        }
        okHttpRequest.requestAsyn(Constants.getAAList, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 发布者 博吉AA约详情
     */
    public void getAaMeetOrderList(String userId, ReqCallBack<String> callBack) {

        // The argument named userId is sent as "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", userId);
        okHttpRequest.requestAsyn(Constants.AAMEET_GETORDERDETAIL, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 发起AA约
     */
    public void personalDatingAdd(String json, String content, ReqCallBack<String> callBack) {

        // One caller string under "llAameet" with TYPE_POST_JSON on a bare map.
        HashMap<String, String> params = new HashMap<>();
        params.put("llAameet", json);
        okHttpRequest.requestAsyn(Constants.AddAaMeeting, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }


    /**
     * 获取AA约详情
     */
    public void getAaDetail(String activeId, String limitComment, String limitorder, String myId, ReqCallBack<String> callBack) {

        // All four values are put unconditionally as GET parameters; note the lowercase key
        // "limitorder".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", activeId);
        params.put("limitComment", limitComment);
        params.put("limitorder", limitorder);
        params.put("myId", myId);
        okHttpRequest.requestAsyn(Constants.GetAaDetail, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 添加AA约评论
     */
    public void addAaComment(String json, String userId, ReqCallBack<String> callBack) {
        // "myId" is added only when userId is non-empty, whereas addAaMeetComplaint always puts
        // it; the map then holds the JSON string and myId side by side.
        HashMap<String, String> params = new HashMap<>();
        params.put("llAameetComment", json);
        if (!TextUtils.isEmpty(userId)) {
            params.put("myId", userId);
        }
        okHttpRequest.requestAsyn(Constants.AAMEET_ADDMEETCOMMENT, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /***
     * 添加AA约投诉
     */
    public void addAaMeetComplaint(String json, String userId, ReqCallBack<String> callBack) {
        // Both the JSON string and myId are put unconditionally.
        HashMap<String, String> params = new HashMap<>();
        params.put("llComplaint", json);
        params.put("myId", userId);
        okHttpRequest.requestAsyn(Constants.AAMEET_ADDCOMPLAINT, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * 创建会话
     */
    public void addTeam(String dynamicId, String type, String myId, ReqCallBack<String> callBack) {
        // dynamicId is sent as "meetId"; all three keys are put unconditionally and sent as a GET.
        HashMap<String, String> params = new HashMap<>();
        params.put("meetId", dynamicId);
        params.put("type", type);
        params.put("myId", myId);

        okHttpRequest.requestAsyn(Constants.AAMEET_ADDTEAM, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /*查询AA约评论列表与回复*/
    public void getAaMeetCommentList(String id, String userId, ReqCallBack<String> callBack) {

        // id and myId are both put unconditionally.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("myId", userId);
        okHttpRequest.requestAsyn(Constants.AAMEET_GETCOMMENTLIST, OKHttpRequest.TYPE_GET, params, callBack);
    }

    public void addAaCommentPraise(String id, String userId, ReqCallBack<String> callBack) {
        // addAaCommentPraise and cancelAaCommentPraise build identical maps, with "myId" optional
        // in both, and differ only in the endpoint constant.
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", id);
        if (!TextUtils.isEmpty(userId)) {
            params.put("myId", userId);
        }
        okHttpRequest.requestAsyn(Constants.AAMEET_GIVEMEETCOMMENTPRAISE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    public void cancelAaCommentPraise(String id, String userId, ReqCallBack<String> callBack) {
        // Same map as addAaCommentPraise, posted to AAMEET_CANCELGIVEMEETCOMMENTPRAISE.
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", id);
        if (!TextUtils.isEmpty(userId)) {
            params.put("myId", userId);
        }
        okHttpRequest.requestAsyn(Constants.AAMEET_CANCELGIVEMEETCOMMENTPRAISE, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 参与AA约
     */
    public void applyAaMeet(String json, ReqCallBack<String> callBack) {
        // One caller string under "llOrder" with TYPE_POST_JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put("llOrder", json);
        okHttpRequest.requestAsyn(Constants.ApplyAaMeet, OKHttpRequest.TYPE_POST_JSON, params, callBack);
    }

    /**
     * 查询博吉AA约  - 参与者查询详情列表
     */
    public void getAaOrderDetailInMyJoined(String id, String orderId, String userId, ReqCallBack<String> callBack) {
        // id is sent as "meetId"; orderId is optional while myId is always put.
        HashMap<String, String> params = new HashMap<>();
        params.put("meetId", id);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        params.put("myId", userId);
        okHttpRequest.requestAsyn(Constants.AAMEET_GETORDERDETAILBYID, OKHttpRequest.TYPE_GET, params, callBack);

    }

    /**
     * 删除参与者
     */
    public void deleteOrder(String userId, String id, ReqCallBack<String> callBack) {
        // The parameter order here is (userId, id), whereas cancelAaOrder and cancelAaMeet take
        // (id, userId); id is sent as "orderId".
        HashMap<String, String> params = new HashMap<>();
        params.put("myId", userId);
        params.put("orderId", id);
        okHttpRequest.requestAsyn(Constants.AAMEET_DELETEORDERBYID, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 订单取消
     */
    public void cancelAaOrder(String id, String userId, ReqCallBack<String> callBack) {
        // cancelAaOrder and cancelAaMeet build the same two-key map and differ only in the
        // endpoint constant.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("myId", userId);
        okHttpRequest.requestAsyn(Constants.AAMEET_CANCELORDER, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /***
     * 取消AA约接口
     */
    public void cancelAaMeet(String id, String userId, ReqCallBack<String> callBack) {
        // Same map as cancelAaOrder, posted to AAMEET_CANCELMEET.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("myId", userId);
        okHttpRequest.requestAsyn(Constants.AAMEET_CANCELMEET, OKHttpRequest.TYPE_POST_FORM, params, callBack);
    }

    /**
     * 发布者 博吉AA约详情
     */
    public void getAaMeetOrderListPubDetail(String id, ReqCallBack<String> callBack) {

        // Single "id" key, sent as GET to AAMEET_GETORDERDETAILBYCREATEBY.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        okHttpRequest.requestAsyn(Constants.AAMEET_GETORDERDETAILBYCREATEBY, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 查询博吉AA约(我的参与列表)
     */
    public void getMyJoinedList(int startIndex, int pageTotal, String userId, String keywords, ReqCallBack<String> callBack) {

        // myId is always put and keywords goes under "title" only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageTotal", String.valueOf(pageTotal));
        params.put("myId", userId);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("title", keywords);
        }
        okHttpRequest.requestAsyn(Constants.AAMEET_ORDERLIST, OKHttpRequest.TYPE_GET, params, callBack);
    }

    /**
     * 判断需要显示按钮还是入口按钮
     */
    public void isShowAddBtn(ReqCallBack<String> callBack) {
        // Empty bare map, sent as GET.
        HashMap<String, String> params = new HashMap<>();
        okHttpRequest.requestAsyn(Constants.AAMEET_ISSHOWAABTN, OKHttpRequest.TYPE_GET, params, callBack);
    }


}

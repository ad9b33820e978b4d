/*
 * Holds each backend path as a String constant, grouped by server area. Each value is a controller
 * segment, a slash and an action, with no leading slash. Because the constants are static final
 * and initialized with literals, javac copies their values into every class that uses them.
 * Changing a value therefore means rebuilding those callers. The constants can also serve as
 * annotation arguments. No code runs here.
 */
package com.alrador.boji.common;

/**
 * Server paths, relative to HttpConstants.BASE_URL.
 */
public class Constants {

    // 账号
    public static final String GET_VERIFY_CODE = "user/getVerifyCode";
    /**
     * Constant names mix upper case and camelCase (thirdLogin here, queryTags, getRemind and
     * getAAList further down). Callers must use each name exactly as written; the naming style
     * says nothing about the request.
     */
    public static final String LOGIN = "user/login";
    public static final String thirdLogin = "user/thirdLogin";
    public static final String BIND_PHONE = "user/bindPhone";
    public static final String UPDATE_PHONE = "user/updatePhone";
    public static final String BIND_WX = "user/bindWx";
    /**
     * LOGIN_OUT and LOGIN_OUT_USER are separate endpoints, user/loginOut and user/loginOutUser.
     * Using one in place of the other still compiles and sends the other request.
     */
    public static final String LOGIN_OUT = "user/loginOut";
    public static final String LOGIN_OUT_USER = "user/loginOutUser";
    public static final String USER_GET = "user/get";
    public static final String USER_SAVE = "user/save";
    public static final String USER_LIST = "user/list";
    public static final String USER_GET_PRIVACY = "user/getPrivacy";
    public static final String USER_UPDATE_PRIVACY = "user/updatePrivacy";
    /**
     * Both location paths use the userLocation controller rather than user, even though they sit
     * in this group.
     */
    public static final String SAVE_USER_LOCATION = "userLocation/save";
    public static final String BOJI_USER_LOCATION_QUERY_NEARBY = "userLocation/queryNearby";

    // 公共
    public static final String COMMON_GET_GUIDE_PAGE = "common/getGuidePage";
    public static final String COMMON_GET_TYPE = "common/getType";
    public static final String COMMON_SHARE = "common/share";
    public static final String queryTags = "common/queryTags";
    /**
     * These two call the alertActivity controller, although they are grouped with the common/
     * paths.
     */
    public static final String queryAlertActivity = "alertActivity/query";
    public static final String addUserShow = "alertActivity/addUserShow";

    // 消息
    public static final String getRemind = "inform/getRemind";
    public static final String INFORM_LIST = "inform/list";
    public static final String INFORM_READ_ALL = "inform/readAll";
    public static final String interactionRead = "inform/interactionRead";

    // 宠物
    public static final String PET_SELECT_TYPE_LIST = "pet/selectTypeList";
    public static final String PET_SELECT_BREED_LIST = "pet/selectBreedList";
    /**
     * From here the pet paths switch from the pet controller to userPet.
     */
    public static final String PET_SAVE_USER_PET = "userPet/save";
    public static final String PET_DELETE_USER_PET = "userPet/delete";
    public static final String PET_GET_USER_PET_DETAIL = "userPet/get";
    public static final String PET_QUERY_USER_PET_LIST = "userPet/queryUserPetList";
    public static final String PET_QUERY_LIST = "userPet/queryList";
    public static final String PET_BY_PET = "userPet/byPet";
    public static final String PET_CATCH_FRISBEE = "userPet/catchFrisbee";
    public static final String PET_BALL_TOP = "userPet/ballTop";
    public static final String PET_CLOAKING = "userPet/cloaking";

    // 日记
    public static final String DYNAMIC_ADD = "dynamic/add";
    public static final String DYNAMIC_EDIT = "dynamic/edit";
    public static final String DYNAMIC_GET = "dynamic/get";
    public static final String DYNAMIC_DELETE = "dynamic/delete";
    public static final String DYNAMIC_LIST = "dynamic/list";
    public static final String DYNAMIC_ADD_COMMENT = "dynamic/addComment";
    public static final String DYNAMIC_COMMENT_LIST = "dynamic/commentList";
    /**
     * Praise is added and removed through separate paths rather than one toggle. In the comment
     * variants the words swap places, so DYNAMIC_ADD_PRAISE_COMMENT holds
     * dynamic/addCommentPraise.
     */
    public static final String DYNAMIC_ADD_PRAISE = "dynamic/addPraise";
    public static final String DYNAMIC_REMOVE_PRAISE = "dynamic/removePraise";
    public static final String DYNAMIC_ADD_PRAISE_COMMENT = "dynamic/addCommentPraise";
    public static final String DYNAMIC_REMOVE_PRAISE_COMMENT = "dynamic/removeCommentPraise";
    public static final String queryCommentMeDynamic = "dynamic/queryCommentMe";
    public static final String queryLikeMeDynamic = "dynamic/queryLikeMe";

    // 关注
    public static final String FOLLOW_ADD = "follow/add";
    public static final String FOLLOW_DELETE = "follow/delete";
    /**
     * FOLLOW_DELETE_FOLLOW holds follow/deleteFans, which is a different path from FOLLOW_DELETE's
     * follow/delete.
     */
    public static final String FOLLOW_DELETE_FOLLOW = "follow/deleteFans";
    public static final String FOLLOW_LIST = "follow/list";

    // 领养
    public static final String ADOPT_PET_ADD = "adoptPet/add";
    public static final String ADOPT_PET_LIST = "adoptPet/list";
    public static final String ADOPT_PET_GET = "adoptPet/get";
    public static final String ADOPT_PET_DELETE = "adoptPet/delete";
    public static final String ADOPT_PET_ADOPT_PET = "adoptPet/adoptPet";
    public static final String ADOPT_PET_GET_POSTER = "adoptPet/getPoster";
    public static final String ADOPT_PET_QUERY_VISIT_PERIOD = "adoptPet/queryVisitPeriod";

    // 宠友圈主题
    public static final String BOJIAMITYSUBJECT_QUERYRECOMMENDSUBJECTLIST = "amitySubject/queryRecommendSubjectList";
    /**
     * Each BOJIAMITYSUBJECT_ name is its amitySubject action in upper case without separators; for
     * example, QUERYTYPELIST holds amitySubject/queryTypeList.
     */
    public static final String BOJIAMITYSUBJECT_QUERYTYPELIST = "amitySubject/queryTypeList";
    public static final String BOJIAMITYSUBJECT_QUERYSUBJECTLIST = "amitySubject/querySubjectList";
    public static final String BOJIAMITYSUBJECT_SELECTSUBJECTLIST = "amitySubject/selectSubjectList";
    public static final String BOJIAMITYSUBJECT_GETSUBJECTDESC = "amitySubject/getSubjectDesc";
    public static final String BOJIAMITYSUBJECT_QUERYSUBJECTDESCLIST = "amitySubject/querySubjectDescList";
    public static final String BOJIAMITYSUBJECT_SELECTSUBJECTDESCLIST = "amitySubject/selectSubjectDescList";
    public static final String BOJIAMITYSUBJECT_GETSUBJECTDESCINFO = "amitySubject/getSubjectDescInfo";
    public static final String BOJIAMITYSUBJECT_QUERYSUBJECTDESCCOMMENTLIST = "amitySubject/querySubjectDescCommentList";
    public static final String BOJIAMITYSUBJECT_ADDSUBJECTDESCCOMMENT = "amitySubject/addSubjectDescComment";
    public static final String BOJIAMITYSUBJECT_ADDCOMMENTPRAISE = "amitySubject/addCommentPraise";

    // AA约
    public static final String getAAList = "aaMeet/list";
    /**
     * AddAaMeeting, GetAaDetail and ApplyAaMeet use mixed-case names, but their values follow the
     * same aaMeet/ pattern as the AAMEET_ constants.
     */
    public static final String AddAaMeeting = "aaMeet/add";
    public static final String GetAaDetail = "aaMeet/get";
    public static final String ApplyAaMeet = "aaMeet/apply";
    public static final String AAMEET_ADDMEETCOMMENT = "aaMeet/addMeetComment";
    public static final String AAMEET_GETCOMMENTLIST = "aaMeet/getCommentList";
    public static final String AAMEET_GIVEMEETCOMMENTPRAISE = "aaMeet/giveMeetCommentPraise";
    /**
     * Giving and cancelling comment praise are separate paths, giveMeetCommentPraise and
     * cancelGiveMeetCommentPraise.
     */
    public static final String AAMEET_CANCELGIVEMEETCOMMENTPRAISE = "aaMeet/cancelGiveMeetCommentPraise";
    public static final String AAMEET_ADDCOMPLAINT = "aaMeet/addComplaint";
    public static final String AAMEET_ADDTEAM = "aaMeet/addTeam";
    public static final String AAMEET_GETORDERDETAIL = "aaMeet/getOrderDetail";
    /**
     * getOrderDetail, getOrderDetailById and getOrderDetailByCreateBy are three distinct paths, so
     * each caller must pick the one that matches the key it holds.
     */
    public static final String AAMEET_GETORDERDETAILBYID = "aaMeet/getOrderDetailById";
    public static final String AAMEET_GETORDERDETAILBYCREATEBY = "aaMeet/getOrderDetailByCreateBy";
    public static final String AAMEET_DELETEORDERBYID = "aaMeet/deleteOrderById";
    public static final String AAMEET_CANCELORDER = "aaMeet/cancelOrder";
    public static final String AAMEET_CANCELMEET = "aaMeet/cancelMeet";
    public static final String AAMEET_ORDERLIST = "aaMeet/orderList";
    public static final String AAMEET_ISSHOWAABTN = "aaMeet/isShowAaBtn";

    // 寄养店铺、房间与订单
    public static final String SHOP_LIST = "shop/list";
    public static final String SHOP_GET_DETAIL = "shop/getDetail";
    /**
     * Shop, room and room-order paths span three controllers: shop, shopRoom and roomOrder.
     */
    public static final String BOJI_SHOP_SHOW_LIST = "shop/showList";
    public static final String QUERY_RECOMMEND_LIST = "shop/queryRecommendList";
    public static final String BOJI_SHOP_ROOM_QUERY_LIST = "shopRoom/queryList";
    public static final String BOJI_SHOP_ROOM_GET_DETAIL = "shopRoom/getDetail";
    public static final String BOJI_ROOM_SELECT_LIST = "shopRoom/selectList";
    public static final String BOJI_ROOM_ORDER_CREATE = "roomOrder/create";
    public static final String BOJI_ROOM_ORDER_ORDER_LIST = "roomOrder/orderList";
    public static final String BOJI_ROOM_ORDER_ORDER_DETAIL = "roomOrder/orderDetail";
    public static final String BOJI_ROOM_ORDER_REFUND = "roomOrder/refund";
    /**
     * Pairs with BOJI_ROOM_ORDER_REFUND; its value is roomOrder/revocationRefund.
     */
    public static final String BOJI_ROOM_ORDER_REVOCATIOIN_REFUND = "roomOrder/revocationRefund";

    // 酒店
    public static final String SELECT_HOTEL_LIST = "hotel/list";
    /**
     * Hotel paths use the hotel and hotelOrder controllers, separate from the shop and roomOrder
     * paths above.
     */
    public static final String GET_HOTEL_DETAIL = "hotel/getDetail";
    public static final String GET_HOTEL_ROOM_DETAIL = "hotel/getRoomDetail";
    public static final String CREATE_HOTEL_ORDER = "hotelOrder/create";
    public static final String QUERY_HOTEL_ORDER_LIST = "hotelOrder/list";

    // 支付
    public static final String createBankCharge = "pay/createBankCharge";
    /**
     * All three payment paths share the pay controller.
     */
    public static final String sendWxPay = "pay/sendWxPay";
    public static final String getPleaseTakePaySecond = "pay/getPleaseTakePaySecond";
}

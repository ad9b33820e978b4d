/*
 * Converts attachment JSON of the form {"type": n, "data": {...}} into attachment objects, and
 * builds the same envelope for outgoing ones. parse picks a class from the integer type and lets
 * that class fill itself from the data object. Each class's toJson calls back into packData, so
 * both directions use the same two keys.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // Returned as null whenever anything below throws, because the catch swallows every
        // exception.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // If the type key is absent, the unboxing here throws, so such input also returns
            // null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // Returns early and skips fromJson, because this class reads its data in its
                    // constructor; null data makes that constructor throw, so parse returns null.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.LvHelpMe:
                    attachment = new LvHelpMeAttachment();
                    break;
                case CustomAttachmentType.LvTravel:
                    attachment = new LvTravelAttachment();
                    break;
                case CustomAttachmentType.FriendTip:
                    attachment = new FriendTipAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.OpenedRedPacket:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                case CustomAttachmentType.LvAaMeet:
                    attachment = new LvAAAppointmentAttachment();
                    break;
                default:
                    // Unknown type numbers land here; this object reports type 0, so repacking it
                    // writes 0, not the number that was received.
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            attachment.fromJson(data);
        } catch (Exception e) {

        }

        return attachment;
    }

    /**
     * For example, packData(16, {}) gives {"type":16,"data":{}}, while null data leaves out the
     * data key and gives {"type":16}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}

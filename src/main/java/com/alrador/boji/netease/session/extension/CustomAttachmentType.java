package com.alrador.boji.netease.session.extension;

/**
 * These are the "type" numbers in the attachment JSON; 0 is left for unknown types.
 */
public interface CustomAttachmentType {

    /*阅后即焚*/
    int SnapChat = 2;

    /*游戏*/
    int Guess = 1;

    /*贴纸*/
    int Sticker = 3;

    /*实时会话*/
    int RTS = 4;

    /*红包*/
    int RedPacket = 5;

    /*领取红包*/
    int OpenedRedPacket = 6;

    /*多条消息合并转发*/
    int MultiRetweet =15;

    /*好友相关的提示，消息体为空*/
    int FriendTip = 16;

    /*旅行信息体*/
    int LvTravel = 17;

    /*求助信息体*/
    int LvHelpMe = 18;

    /*AA约会信息体*/
    int LvAaMeet = 19;

}

/*
 * Supplies fixed sets of Chinese display strings. One set invites users to comment about their
 * pets, one holds search-box hint phrases about pet outings, and one holds empty-search messages
 * that each suggest another query. Every getter builds a fresh ArrayList on each call, so callers
 * can change or shuffle their copy without affecting later calls.
 */
package com.alrador.boji.friend.bean;

import java.util.ArrayList;
import java.util.List;

public class AmityConstants {
    /**
     * Returns ten comment-prompt phrases in a fixed order. A caller picking one at random can
     * index 0–9.
     */
    public List<String> getHintList(){
        List<String> hintList=new ArrayList<>();
        hintList.add("别犹豫啦，分享下你们在这里的体验");
        hintList.add("爱宠之人集合，快来评论区冒个泡");
        hintList.add("快来唠唠你和宠物的那些事儿吧");
        hintList.add("这里有萌宠，快来评论撒欢儿");
        hintList.add("爱宠的你，有话就在这儿说");
        hintList.add("这里是宠物乐园，快来唠两句");
        hintList.add("来把你和宠物的爱写在评论里");
        hintList.add("快来评论分享你和宠物的点滴");
        hintList.add("宠物的可爱瞬间，来评论区聊聊");
        hintList.add("有宠物故事？评论区等你分享");
        return hintList;
    }
    /**
     * Returns five search hints, each phrased as a sample query about places to take pets.
     */
    public List<String> getHomeSearchHintList(){
        List<String> hintList=new ArrayList<>();
        hintList.add("喵星人出行的好逛商场在哪里");
        hintList.add("汪星人专属的派对地点");
        hintList.add("出行的必要指南");
        hintList.add("宠物出行的趣味乐园");
        hintList.add("户外探险好去处");
        return hintList;
    }
    /**
     * Returns five messages for an empty search result. Each names a different suggested query in
     * quotes.
     */
    public List<String> getEmptyList(){
        List<String> emptyList=new ArrayList<>();
        emptyList.add("小宠没找到您要的内容呢，您可以试试搜索“宠物出行好酒店”。");
        emptyList.add("抱歉，小宠这里暂无您搜索的信息，换“携宠逛街好去处”搜搜看。");
        emptyList.add("很遗憾，小宠没检索到结果，不妨搜索“带宠品味特色餐厅”。");
        emptyList.add("您的搜索没结果哦，小宠建议您换成“宠物旅行露营地”试试。");
        emptyList.add("小宠这里没搜到相关内容，您可以尝试搜索“宠物登山好去处”。");
        return emptyList;
    }
}

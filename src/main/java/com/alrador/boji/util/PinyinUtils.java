/*
 * Turns Chinese place names into toneless pinyin or into their initials, for sorting and indexing.
 * When the class loads, the static block spreads TABLE into the PINYIN map, keyed by single
 * character. spell reads one char. getFirstSpell and getPinYin both walk their input one char at a
 * time through spell; they differ only in whether they append the first letter of each reading or
 * the whole reading. Chars that spell rejects add nothing, so the result can be shorter than the
 * input, or empty.
 */
package com.alrador.boji.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Chinese characters to pinyin (without tones), for sorting and indexing the place lists: the
 * dialling-code list (assets/city_code1.json) and the city list. The table covers the characters of
 * those names, read as they are in place names (重庆 chong, 长沙 chang, 厦门 xia, 秘鲁 bi...). Letters
 * and digits are kept as they are (letters in lower case); other characters are left out of the
 * pinyin and give no initial.
 */
public class PinyinUtils {

    /**
     * Pairs of pinyin and the characters read that way.
     */
    private static final String[] TABLE = {
            "a", "阿",
            "ai", "埃爱",
            "an", "安鞍",
            "ang", "昂",
            "ao", "奥澳",
            "ba", "坝巴",
            "bai", "拜白百",
            "ban", "版班",
            "bang", "蚌",
            "bao", "保包堡宝",
            "bei", "北贝",
            "ben", "本",
            "bi", "壁比毕秘",
            "bian", "边",
            "bie", "别",
            "bin", "宾滨",
            "bing", "冰",
            "bo", "亳伯博泊波玻",
            "bu", "不埔埠布",
            "cang", "沧",
            "cha", "察",
            "chang", "常昌长",
            "chao", "朝潮",
            "chen", "郴",
            "cheng", "城成承",
            "chi", "池赤",
            "chong", "充崇重",
            "chu", "楚滁",
            "chuan", "川",
            "chun", "春",
            "ci", "茨",
            "da", "大达",
            "dai", "代",
            "dan", "丹儋旦郸",
            "dao", "岛道",
            "de", "地得德",
            "deng", "登",
            "di", "帝底迪",
            "dian", "典店甸",
            "ding", "定顶",
            "dong", "东",
            "du", "度都",
            "dun", "敦顿",
            "duo", "多",
            "e", "俄厄鄂",
            "en", "恩",
            "er", "尔洱耳",
            "fa", "伐法",
            "fan", "番",
            "fang", "坊防",
            "fei", "斐肥菲非",
            "fen", "汾芬",
            "feng", "封峰",
            "fo", "佛",
            "fu", "夫富抚浮福阜",
            "gan", "干感甘赣",
            "gang", "冈刚岗港",
            "gao", "高",
            "ge", "各哥格",
            "gen", "根",
            "gong", "共贡",
            "gu", "古固",
            "gua", "瓜",
            "guan", "关莞",
            "guang", "广",
            "gui", "圭桂贵",
            "guo", "国果郭",
            "ha", "哈",
            "hai", "海",
            "han", "汉汗邯韩",
            "hang", "杭",
            "hao", "浩",
            "he", "合和河荷菏贺鹤",
            "hei", "黑",
            "heng", "衡",
            "hong", "宏洪红",
            "hu", "呼湖葫",
            "hua", "化华花",
            "huai", "怀淮",
            "huang", "皇黄",
            "hui", "惠",
            "ji", "几及吉基济鸡",
            "jia", "佳加嘉家架",
            "jian", "柬",
            "jiang", "江疆",
            "jiao", "焦角",
            "jie", "捷揭界节",
            "jin", "晋津金锦",
            "jing", "京景荆靖",
            "jiu", "九酒",
            "ka", "卡喀",
            "kai", "开",
            "kang", "康",
            "ke", "克科",
            "ken", "肯",
            "kou", "口",
            "ku", "库",
            "kun", "昆",
            "la", "拉腊",
            "lai", "来莱",
            "lan", "兰",
            "lang", "廊朗",
            "lao", "老",
            "le", "乐勒",
            "leng", "楞",
            "li", "丽利犁理立里黎",
            "lian", "联连",
            "liang", "凉梁",
            "liao", "聊辽",
            "lie", "列",
            "lin", "临林",
            "ling", "岭陵",
            "liu", "六柳",
            "long", "陇隆龙",
            "lou", "娄",
            "lu", "卢吕律泸芦路鲁",
            "lun", "伦",
            "luo", "洛漯罗",
            "ma", "玛马",
            "mai", "买麦",
            "man", "曼",
            "mao", "毛茂",
            "mei", "梅眉美",
            "men", "门",
            "meng", "孟盟蒙",
            "mi", "密米",
            "mian", "绵缅",
            "ming", "名明",
            "mo", "墨摩莫",
            "mu", "木牡",
            "na", "拿纳那",
            "nan", "南",
            "nao", "淖",
            "nei", "内",
            "nen", "嫩",
            "ni", "尼",
            "ning", "宁",
            "nong", "农",
            "nu", "努怒",
            "nuo", "挪",
            "pan", "攀盘",
            "peng", "蓬",
            "ping", "平萍",
            "po", "坡",
            "pu", "普浦濮莆葡",
            "qi", "七其齐",
            "qian", "潜迁黔",
            "qin", "秦钦",
            "qing", "庆清青",
            "qiong", "琼",
            "qiu", "丘求酋",
            "qu", "曲衢",
            "quan", "泉",
            "qun", "群",
            "rao", "饶",
            "ren", "仁",
            "ri", "日",
            "rui", "瑞",
            "sa", "萨",
            "sai", "塞",
            "san", "三",
            "sang", "桑",
            "se", "色",
            "sen", "森",
            "sha", "沙",
            "shan", "善山汕",
            "shang", "上商",
            "shao", "绍邵韶",
            "she", "舌",
            "shen", "什沈深神",
            "shi", "十士施时石",
            "shu", "树",
            "shuang", "双",
            "shui", "水",
            "shun", "顺",
            "shuo", "朔",
            "si", "四斯",
            "song", "松",
            "su", "宿苏",
            "sui", "绥遂随",
            "suo", "所索",
            "ta", "他塔",
            "tai", "台太泰",
            "tan", "坦潭",
            "tang", "唐汤",
            "tao", "桃萄陶",
            "te", "特",
            "ti", "提",
            "tian", "天田",
            "tie", "铁",
            "ting", "廷",
            "tong", "同通铜",
            "tou", "头",
            "tu", "吐图土突",
            "tuo", "托脱",
            "wa", "瓦",
            "wan", "万宛湾",
            "wang", "旺",
            "wei", "卫危委威尾渭潍维韦",
            "wen", "文汶温",
            "wo", "挝",
            "wu", "乌五吴无梧武芜",
            "xi", "希溪西锡",
            "xia", "厦夏峡",
            "xian", "仙咸鲜",
            "xiang", "乡湘襄香",
            "xiao", "孝",
            "xin", "信忻新",
            "xing", "兴邢",
            "xiong", "匈雄",
            "xu", "叙徐许",
            "xuan", "宣",
            "ya", "亚牙雅鸭",
            "yan", "堰岩延彦烟盐",
            "yang", "扬阳",
            "ye", "也掖",
            "yi", "义以伊依宜意沂益",
            "yin", "印银音",
            "ying", "英营鹰",
            "yong", "永",
            "yu", "余峪榆玉",
            "yuan", "元原源远",
            "yue", "岳约越",
            "yun", "云运",
            "zan", "赞",
            "zao", "枣",
            "ze", "则泽",
            "zha", "乍",
            "zhai", "寨",
            "zhan", "湛",
            "zhang", "张漳",
            "zhao", "昭照肇",
            "zhen", "圳镇",
            "zheng", "郑",
            "zhi", "指支智枝治芝",
            "zhong", "中忠",
            "zhou", "周州洲舟",
            "zhu", "株珠竹驻",
            "zhuang", "庄",
            "zi", "兹子孜淄自资",
            "zui", "嘴",
            "zun", "遵",
            "zuo", "作左",
    };

    /**
     * Filled only by the static block below and only read afterwards, by spell.
     */
    private static final Map<Character, String> PINYIN = new HashMap<>();

    static {
        // TABLE alternates reading, characters, reading, characters. Stepping by two with i + 1 <
        // length pairs each even index with the string after it. A trailing reading with no
        // character string would be skipped rather than read past the end of the array.
        for (int i = 0; i + 1 < TABLE.length; i += 2) {
            String chars = TABLE[i + 1];
            for (int j = 0; j < chars.length(); j++) {
                // Every char of the string maps to the same reading: the pair "chong", "充崇重" gives
                // 充, 崇 and 重 the reading chong. put replaces an existing value, so a character
                // listed under two readings silently keeps the later one.
                PINYIN.put(chars.charAt(j), TABLE[i]);
            }
        }
    }

    /**
     * Pinyin of one character, or null when it is neither in the table nor a letter or digit.
     */
    private static String spell(char c) {
        // ASCII chars never reach the table. 'A' gives "a", '7' gives "7", and a space or '-'
        // gives null. Locale.ROOT keeps the lower-casing the same whatever the device language.
        if (c < 128) {
            return Character.isLetterOrDigit(c) ? String.valueOf(c).toLowerCase(Locale.ROOT) : null;
        }
        // Any other char that is not a key gives null, and the callers skip it. This includes
        // full-width letters, characters outside the table, and each half of a surrogate pair.
        return PINYIN.get(c);
    }

    /**
     * The initials of each character, e.g. "中国" gives "zg" and "A" gives "a".
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        // Null input gives "" rather than throwing.
        if (chinese == null) {
            return "";
        }
        for (int i = 0; i < chinese.length(); i++) {
            String s = spell(chinese.charAt(i));
            if (s != null) {
                // Only the first letter of each reading is kept, so zhong contributes just 'z'.
                // "重庆" gives "cq", and "重庆 A1" gives "cqa1" because the space is dropped.
                sb.append(s.charAt(0));
            }
        }
        return sb.toString();
    }

    /**
     * The whole pinyin, e.g. "中国" gives "zhongguo".
     */
    public static String getPinYin(String chinese) {
        StringBuilder sb = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (int i = 0; i < chinese.length(); i++) {
            String s = spell(chinese.charAt(i));
            if (s != null) {
                // Readings are joined with no separator, so "长沙" gives "changsha". Two names can
                // share one string: "西安" gives "xian", the same as "仙".
                sb.append(s);
            }
        }
        return sb.toString();
    }
}

package com.alrador.boji.bean;

import java.util.Comparator;

/**
 * One country or region of the dialling-code list (assets/city_code1.json): zh is its name, tw the
 * traditional form, code the dialling code without "+". fisrtSpell (the index letter) and namePy
 * (the whole name in pinyin) are worked out on the device for sorting and the letter bar.
 */
public class CityBean {
    private String zh;
    private String tw;
    private String code;
    private String name;
    private String fisrtSpell;
    private String namePy;

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getTw() {
        return tw;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFisrtSpell() {
        return fisrtSpell;
    }

    public void setFisrtSpell(String fisrtSpell) {
        this.fisrtSpell = fisrtSpell;
    }

    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }

    /**
     * Orders by index letter, then by the whole pinyin; entries whose letter is not A-Z go last.
     */
    public static class ComparatorPY implements Comparator<CityBean> {
        @Override
        public int compare(CityBean source, CityBean target) {
            String s1 = source.getFisrtSpell() == null ? "" : source.getFisrtSpell().toUpperCase();
            String s2 = target.getFisrtSpell() == null ? "" : target.getFisrtSpell().toUpperCase();
            boolean l1 = s1.length() > 0 && s1.charAt(0) >= 'A' && s1.charAt(0) <= 'Z';
            boolean l2 = s2.length() > 0 && s2.charAt(0) >= 'A' && s2.charAt(0) <= 'Z';
            if (l1 != l2) {
                return l1 ? -1 : 1;
            }
            int c = s1.compareTo(s2);
            if (c != 0) {
                return c;
            }
            String p1 = source.getNamePy() == null ? "" : source.getNamePy();
            String p2 = target.getNamePy() == null ? "" : target.getNamePy();
            return p1.compareTo(p2);
        }
    }
}

/*
 * Data holder read from the province/city JSON: a CityBean carries a name and code plus an
 * optional list of Citys. The fisrtSpell and namePy setters let the picker add spelling data after
 * parsing, while citys has only a getter and so only gets its value from the parsed file.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * A province of assets/china_city_code.json with its cities; the city picker also keeps one CityBean per city with its pinyin.
 */
public class CityBean {
    private String name;
    private String code;
    private String fisrtSpell;
    private String namePy;
    /**
     * No setter exists, so a CityBean built in code keeps this null and only the parser fills it.
     */
    private List<Citys> citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public List<Citys> getCitys() {
        return citys;
    }

    public static class Citys {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}

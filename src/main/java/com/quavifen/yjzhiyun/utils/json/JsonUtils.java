package com.quavifen.yjzhiyun.utils.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Parses the province/city/county list of assets/province_data.json.
 */
public class JsonUtils {

    /**
     * The provinces in json (a JSON array of {name, city:[{name, area:[county names]}]}); an
     * empty list for empty text.
     */
    public static ArrayList<JsonBean> parseData(String json) {
        ArrayList<JsonBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
        return list == null ? new ArrayList<JsonBean>() : list;
    }
}

package com.melsaza.basecomponent.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaza.basecomponent.bean.JsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The province / city / district lists of an asset such as province.json, for the area pickers.
 */
public class GetJsonDataUtil {

    /**
     * The text of the asset fileName; "" when it can't be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * The provinces of the JSON array text; empty when it is empty or not such an array.
     */
    public static ArrayList<JsonBean> parseData(String json) {
        try {
            ArrayList<JsonBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {}.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * For each province, its city names.
     */
    public static ArrayList<ArrayList<String>> getCity(List<JsonBean> provinces) {
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        for (JsonBean province : provinces) {
            ArrayList<String> names = new ArrayList<>();
            for (JsonBean.CityBean city : cities(province)) {
                names.add(city.getName());
            }
            cities.add(names);
        }
        return cities;
    }

    /**
     * For each province, for each city, its district names.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> getArea(List<JsonBean> provinces) {
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        for (JsonBean province : provinces) {
            ArrayList<ArrayList<String>> provinceAreas = new ArrayList<>();
            for (JsonBean.CityBean city : cities(province)) {
                provinceAreas.add(city.getArea() == null ? new ArrayList<>() : new ArrayList<>(city.getArea()));
            }
            areas.add(provinceAreas);
        }
        return areas;
    }

    private static List<JsonBean.CityBean> cities(JsonBean province) {
        return province.getCityList() == null ? new ArrayList<>() : province.getCityList();
    }
}

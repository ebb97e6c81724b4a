/*
 * Builds and caches a three-level tree of regions from JSON text, exposing each node through the
 * Division interface so a picker view can walk names and children. get parses the top-level "list"
 * array once and nests each entry's "shtCityList" items, and their "shtDistrict" items, beneath
 * it. The result is kept in a static field that later calls return as is.
 */
package com.weltedor.driver_new_android.utils;

import android.content.Context;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.defaults.view.Division;

public class Divisions {
    /**
     * Shared by every caller. It is null until the first get call and is never reset afterwards,
     * so the source is parsed at most once per process.
     */
    private static List<DivisionModel> divisions;

    /**
     * Tree node: when built by get, lvl is 1, 2 or 3 and parentId holds the enclosing node's id,
     * with 0 at the top level.
     */
    public static class DivisionModel implements Division {

        public int id;
        public String name;
        public int lvl;
        public int parentId;
        public DivisionModel parent;
        public List<Division> children;

        public DivisionModel() {
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLvl(int lvl) {
            this.lvl = lvl;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParent(DivisionModel parent) {
            this.parent = parent;
        }

        public void setChildren(List<Division> children) {
            this.children = children;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List<Division> getChildren() {
            return children;
        }

        @Override
        public DivisionModel getParent() {
            return parent;
        }

        @Override
        public String getText() {
            return name;
        }
    }

    /**
     * Reads a flat record with id, name, lvl and parent keys. getIntValue gives 0 for an absent
     * key, and a JSONException keeps the fields set so far and still returns the model.
     */
    private static DivisionModel parse(JSONObject data) {
        DivisionModel model = new DivisionModel();
        try {
            model.id = data.getIntValue("id");
            model.name = data.getString("name");
            model.lvl = data.getIntValue("lvl");
            model.parentId = data.getIntValue("parent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public static List<DivisionModel> get(Context context) {
        if (divisions != null) {
            return divisions;
        }
        // This is assigned before parsing, so if reading or parsing fails partway, the entries
        // added so far (possibly none) are cached and returned on every later call.
        divisions = new ArrayList<>();
        SparseArray<DivisionModel> models = new SparseArray<>();
        try {
            JSONObject json = JSONObject.parseObject(FileUtils.readFileSdcardFile("zoxing.txt", null));
            JSONArray jsonArray = json.getJSONArray("list");
            // An absent or empty "list" array yields the empty cached list.
            if (jsonArray == null || jsonArray.size() <= 0) {
                return divisions;
            }
            for (JSONObject j : jsonArray.toJavaList(JSONObject.class)) {

                // Each top entry becomes a level-1 node with parentId 0. Its children list is
                // never null and is empty when shtCityList is missing or empty.
                DivisionModel top = new DivisionModel();
                top.setId(j.getIntValue("id"));
                top.setName(j.getString("name"));
                top.setLvl(1);

                top.setParentId(0);
                if (j.get("shtCityList") != null) {
                    if (j.getJSONArray("shtCityList").size() > 0) {
                        List<Division>  shtCityLists = new ArrayList<>();
                        for (JSONObject shtCityList : j.getJSONArray("shtCityList").toJavaList(JSONObject.class)) {
                            DivisionModel second = new DivisionModel();
                            second.setId(shtCityList.getIntValue("id"));
                            second.setName(shtCityList.getString("name"));
                            second.setLvl(2);
                            // A city's parentId comes from the enclosing entry, so a region with
                            // id 5 gives each of its cities parentId 5.
                            second.setParentId(j.getIntValue("id"));
                            if (shtCityList.get("shtDistrict") != null) {
                                if (shtCityList.getJSONArray("shtDistrict").size() > 0) {
                                    List<Division>  shtDistrictList = new ArrayList<>();
                                    for (JSONObject shtDistrict : shtCityList.getJSONArray("shtDistrict").toJavaList(JSONObject.class)) {
                                        // Districts are leaves at level 3, take parentId from
                                        // their city, and get an empty child list so the picker
                                        // finds no deeper level.
                                        DivisionModel third = new DivisionModel();
                                        third.setId(shtDistrict.getIntValue("id"));
                                        third.setName(shtDistrict.getString("name"));
                                        third.setLvl(3);
                                        third.setParentId(shtCityList.getIntValue("id"));
                                        third.setChildren(new ArrayList<>());
                                        shtDistrictList.add(third);
                                    }
                                    second.setChildren(shtDistrictList);
                                } else {
                                    second.setChildren(new ArrayList<>());
                                }
                            } else {
                                second.setChildren(new ArrayList<>());
                            }
                            shtCityLists.add(second);
                        }
                        top.setChildren(shtCityLists);
                    } else {
                        top.setChildren(new ArrayList<>());
                    }
                } else {
                    top.setChildren(new ArrayList<>());
                }
                divisions.add(top);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return divisions;
    }
}

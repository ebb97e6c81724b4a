/*
 * Shows a two-level picker of car brands and their series: a brand list grouped by first letter
 * with a letter side bar, and a right-hand drawer that lists the series of the tapped brand. On
 * start it fills two flat lists of string maps, brands in father_list and series in sonlist, with
 * each series linked to its brand by "fid". The data comes from a server request when a non-empty
 * "modelid" extra is present, and from the file "car.text" otherwise. Tapping a brand filters
 * sonlist into showlist and opens the drawer, and tapping a series returns its id and name and
 * finishes. The adapters hold the very list objects the loaders append to, so the loaders only add
 * entries and call notifyDataSetChanged.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.content.Intent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.mt.mtloadingmanager.LoadingManager;
import com.nanchen.wavesidebar.FirstLetterUtil;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.net.Service;
import com.weltedor.driver_new_android.utils.FileUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.BrandFaAdapter;
import com.weltedor.driver_new_android.views.adapter.HoverItemDecoration;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBrandActivity extends BaseActivity {
    @BindView(R.id.img_blak)
    ImageView imgBlak;
    @BindView(R.id.btand_list)
    RecyclerView btandList;
    @BindView(R.id.menu_right)
    RecyclerView menuRight;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.pingying)
    WaveSideBarView pingying;
    /**
     * Brands as maps with "name", "id" and "index", the first letter of the name. The adapter, the
     * hover decoration and the side bar all read this same object, so it is filled in place and
     * never replaced.
     */
    private List<Map<String, String>> father_list = new ArrayList<>();
    /**
     * Every loaded series as maps with "name", "id" and "fid", the id of the parent brand. It is
     * never shown directly, only copied into showlist.
     */
    private List<Map<String, String>> sonlist = new ArrayList<>();
    /**
     * Series of the brand tapped last. chiladapter displays this object, so it is cleared and
     * refilled rather than reassigned.
     */
    private List<Map<String, String>> showlist = new ArrayList<>();
    private BrandFaAdapter adapter;
    private BrandFaAdapter chiladapter;
    LoadingManager loadingManager;
    private String modelid;

    @Override
    protected void initView() {
        loadingManager = new LoadingManager(this);
        // The adapters are set up before loading so that they already hold the lists the loaders
        // append to.
        setadapter();
        if (getIntent() != null) {
            modelid = getIntent().getStringExtra("modelid");
            // Only the server path shows the loading spinner. The file path runs synchronously
            // inside initView and needs none.
            if (StringUtils.isNotEmpty(modelid)) {
                loadingManager.show();
                getdata1();
            } else {
                getdata();
            }
        } else {
            getdata();
        }
        pingying.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls so the first brand whose index equals the touched letter sits at the
                // top. For brands indexed A, A, B, touching B scrolls to position 2. If no brand
                // has that letter, nothing moves.
                for (int i = 0; i < father_list.size(); i++) {
                    if (father_list.get(i).get("index").equals(index)) {
                        ((LinearLayoutManager) btandList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Wires the brand list to father_list and the drawer list to showlist, each with its own
     * BrandFaAdapter and click handler.
     */
    public void setadapter() {
        adapter = new BrandFaAdapter();
        chiladapter = new BrandFaAdapter();
        menuRight.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        menuRight.setAdapter(chiladapter);
        chiladapter.setList(showlist);
        chiladapter.setListener(new BrandFaAdapter.ItemClickListener() {
            @Override
            public void itemclick(Map<String, String> map) {
                drawer.closeDrawer(menuRight);
                // Returns the chosen series' "id" and "name" as extras, with result code 10089.
                setResult(10089, new Intent().putExtra("id", map.get("id")).putExtra("name", map.get("name")));
                finish();
            }
        });
        btandList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL
                , false));
        btandList.setAdapter(adapter);
        // The sticky header text for a row is looked up by position in father_list, so adapter
        // positions must match father_list indices.
        btandList.addItemDecoration(new HoverItemDecoration(this, new HoverItemDecoration.BindItemTextCallback() {
            @Override
            public String getItemText(int position) {
                return father_list.get(position).get("index");
            }
        }));
        adapter.setList(father_list);
        adapter.setListener(new BrandFaAdapter.ItemClickListener() {
            @Override
            public void itemclick(Map<String, String> map) {
                // Keeps the series whose fid string equals the tapped brand's id string. For brand
                // id "7", every series with fid "7" is shown, in sonlist order.
                showlist.clear();
                for (Map<String, String> m : sonlist) {
                    if (map.get("id").equals(m.get("fid"))) {
                        showlist.add(m);
                    }
                }
                chiladapter.notifyDataSetChanged();
                drawer.openDrawer(menuRight);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_choosebrand;
    }

    @OnClick(R.id.img_blak)
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests the brands for modelid and parses them when "code" is 0 and "data" is a non-empty
     * array, reading each brand's series from "sList". The spinner is hidden on both result and
     * error. Entries are appended to the existing lists without clearing them first.
     */
    public void getdata1() {
        Observable<JSONObject> user = DevRing.httpManager().getService(Service.class).getBrandByModel(modelid);
        DevRing.httpManager().commonRequest(user,
                new CommonObserver<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        loadingManager.hide(null);
                        if (result.getIntValue("code") == 0) {
                            if (result.get("data") != null && result.getJSONArray("data").size() > 0) {
                                List<JSONObject> objects = result.getJSONArray("data").toJavaList(JSONObject.class);
                                for (JSONObject object : objects) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("name", object.getString("name"));
                                    // getIntValue yields 0 for a missing id, so such a brand gets
                                    // the id "0". Its series then get fid "0" and still match it
                                    // when filtered.
                                    map.put("id", String.valueOf(object.getIntValue("id")));
                                    map.put("index", FirstLetterUtil.getFirstLetter(object.getString("name")));
                                    father_list.add(map);
                                    if (object.get("sList") != null && object.getJSONArray("sList").size() > 0) {
                                        List<JSONObject> objects1 = object.getJSONArray("sList").toJavaList(JSONObject.class);
                                        for (JSONObject object1 : objects1) {
                                            Map<String, String> map1 = new HashMap<>();
                                            map1.put("name", object1.getString("title"));
                                            map1.put("id", String.valueOf(object1.getIntValue("id")));
                                            // The fid is taken from the outer brand object, which
                                            // ties each series to the brand it was nested under.
                                            map1.put("fid", String.valueOf(object.getIntValue("id")));
                                            sonlist.add(map1);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        loadingManager.hide(null);
                    }
                }, (LifecycleTransformer) null);
    }


    /**
     * Parses the JSON stored in "car.text" in the same shape as the server reply, except that the
     * series sit under "seriesList". An IOException is printed and leaves the lists as they were.
     */
    private void getdata() {
        String json = null;
        try {
            json = FileUtils.readFileSdcardFile("car.text", null);
            JSONObject result = JSONObject.parseObject(json);
            if (result.getIntValue("code") == 0) {
                if (result.get("data") != null && result.getJSONArray("data").size() > 0) {
                    List<JSONObject> objects = result.getJSONArray("data").toJavaList(JSONObject.class);
                    for (JSONObject object : objects) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", object.getString("name"));
                        map.put("id", String.valueOf(object.getIntValue("id")));
                        map.put("index", FirstLetterUtil.getFirstLetter(object.getString("name")));
                        father_list.add(map);
                        if (object.get("seriesList") != null && object.getJSONArray("seriesList").size() > 0) {
                            List<JSONObject> objects1 = object.getJSONArray("seriesList").toJavaList(JSONObject.class);
                            for (JSONObject object1 : objects1) {
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("name", object1.getString("title"));
                                map1.put("id", String.valueOf(object1.getIntValue("id")));
                                map1.put("fid", String.valueOf(object.getIntValue("id")));
                                sonlist.add(map1);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}

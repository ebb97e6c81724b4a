/*
 * Builds a three-level region picker from a province list and reports the picked levels to the
 * listener. The list is either handed in or fetched on first use. showSelected flattens the
 * provinces into parallel name lists (provinces, cities per province, districts per city) for
 * OptionsPickerView, and pick maps the chosen indexes back onto the same provinces list to read
 * codes and names. The provinces field is the shared state: a fetch stores it and passes it to
 * onCitiesLoaded, so the caller can hand it to later pickers through setProvinces. showSelected
 * reruns itself once the field is filled.
 */
package com.weltedor.driver_new_android.view;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Province / city / district picker of the address forms. The region list is fetched once
 * (resource/getResourse) when the picker is first shown, unless another picker hands it over with
 * setProvinces; the pick comes back as {code, name} of each level.
 */
public class AddressPickerDialog {

    /**
     * Callback for the picked region and for a freshly fetched province list; both go to the
     * listener given to the constructor.
     */
    public interface AddressPickerListener {
        /**
         * Each array is {code, name}; a city or district that the picked indexes cannot reach
         * comes as {"", ""}.
         */
        void onAreaSelected(String[] provinceInfo, String[] cityInfo, String[] areaInfo);

        /**
         * Called only after a successful fetch, never when the list came from setProvinces.
         */
        void onCitiesLoaded(List<CityListResponse.Province> provinces);
    }

    private final Context context;
    private final AddressPickerListener listener;
    private String title = "";
    /**
     * Null until fetched or handed in; null is what makes showSelected fetch first.
     */
    private List<CityListResponse.Province> provinces;

    public AddressPickerDialog(Context context, AddressPickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPickerTitle(String title) {
        this.title = title;
    }

    public void setProvinces(List<CityListResponse.Province> provinces) {
        this.provinces = provinces;
    }

    /** Shows the picker turned to the given province (codes may be empty). */
    public void showSelected(String provinceCode, String cityCode, String areaCode) {
        // Without a list, fetch it and retry with the same codes. If the fetch fails or the
        // answer's code isn't 0, the retry never runs and no picker appears.
        if (provinces == null) {
            loadProvinces(() -> showSelected(provinceCode, cityCode, areaCode));
            return;
        }
        List<String> names = new ArrayList<>();
        List<List<String>> cityNames = new ArrayList<>();
        List<List<List<String>>> areaNames = new ArrayList<>();
        // Index of the province whose code equals provinceCode; it stays 0, the first province,
        // when none matches, e.g. for an empty code. Only the province is turned to; the city and
        // district codes are not looked up.
        int selected = 0;
        for (int p = 0; p < provinces.size(); p++) {
            CityListResponse.Province province = provinces.get(p);
            names.add(province.getProvinceName());
            // Null province codes are skipped; if several provinces share the code, the last one
            // wins.
            if (province.getProvinceCodeId() != null && province.getProvinceCodeId().equals(provinceCode)) {
                selected = p;
            }
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            // Null city or district lists become empty lists, so each province keeps an entry in
            // cityNames and each city keeps one in areaNames, and the indexes stay aligned with
            // provinces for pick.
            for (CityListResponse.Province.City city : nonNull(province.getCitys())) {
                cities.add(city.getCityName());
                List<String> regions = new ArrayList<>();
                for (CityListResponse.Province.City.District district : nonNull(city.getRegions())) {
                    regions.add(district.getRegionName());
                }
                areas.add(regions);
            }
            cityNames.add(cities);
            areaNames.add(areas);
        }
        // The builder's callback hands over the three chosen indexes; the view argument is
        // ignored.
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(context, (p, c, a, v) -> pick(p, c, a))
                .setTitleText(title)
                .build();
        picker.setPicker(names, cityNames, areaNames);
        // Skipped for an empty list, where there is no option 0 to select.
        if (!names.isEmpty()) {
            picker.setSelectOptions(selected);
        }
        picker.show();
    }

    /**
     * Re-reads the same provinces list that built the picker, with a bounds check at each level. A
     * province with no cities, for instance, gives {"", ""} for both city and district, while the
     * province still comes with its code and name.
     */
    private void pick(int p, int c, int a) {
        if (p >= provinces.size()) {
            return;
        }
        CityListResponse.Province province = provinces.get(p);
        List<CityListResponse.Province.City> cities = nonNull(province.getCitys());
        CityListResponse.Province.City city = c < cities.size() ? cities.get(c) : null;
        List<CityListResponse.Province.City.District> regions = city == null ? new ArrayList<>() : nonNull(city.getRegions());
        CityListResponse.Province.City.District region = a < regions.size() ? regions.get(a) : null;
        listener.onAreaSelected(new String[]{province.getProvinceCodeId(), province.getProvinceName()},
                city == null ? new String[]{"", ""} : new String[]{city.getCityCodeId(), city.getCityName()},
                region == null ? new String[]{"", ""} : new String[]{region.getRegionCodeId(), region.getRegionName()});
    }

    /**
     * Returns a fresh empty list for null without storing it back, so the source objects keep
     * their null.
     */
    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Fetches the region list; only a reply with code 0 stores it, notifies the listener and runs
     * then. A network error shows the network toast, another code shows the reply's message, and a
     * reply that fails to parse is only logged.
     */
    private void loadProvinces(Runnable then) {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        provinces = nonNull(new Gson().fromJson(response, CityListResponse.class).getData());
                        listener.onCitiesLoaded(provinces);
                        then.run();
                    } else {
                        ToastUtil.show(context, json.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("", "");
        request.clicent();
    }
}

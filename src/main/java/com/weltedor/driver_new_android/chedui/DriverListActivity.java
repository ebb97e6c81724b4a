/*
 * Shows the members of one fleet as a letter-indexed list under a captain header, and lets the
 * user search, call, annotate or remove members. onResume clears the search box and calls getdata.
 * getdata fetches the members for fleetId, gives each one pinyin and first-letter fields, sorts
 * them, and installs a new adapter and click listener. driverList holds the full sorted data and
 * driverList1 the search hits. shownList picks whichever one the adapter shows, so clicks, swipes
 * and side-bar jumps index the right list. A saved note or a removal clears the search and
 * reloads, and a LogoutEvent closes the screen.
 */
package com.weltedor.driver_new_android.chedui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.DriverListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.DriverListEntity;
import com.weltedor.driver_new_android.event.LogoutEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.utils.ImageLoader2;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.tools.widget.view.SideBar;
import com.weltedor.driver_new_android.view.PinyinUtils;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//成员列表
public class DriverListActivity extends BaseActivity {
    private SwipeRecyclerView recyclerView;
    /**
     * Full member list, rebuilt in place by each successful getdata and kept sorted: rows with a
     * letter first, then '#' rows, each group ordered by pinyin.
     */
    private List<DriverListEntity.DriverListBean> driverList = new ArrayList<>();
    /**
     * Members whose stored name contains the trimmed search text. It is cleared and refilled on
     * every non-empty text change, so it never keeps hits from an earlier query.
     */
    private List<DriverListEntity.DriverListBean> driverList1 = new ArrayList<>();
    private DriverListAdapter adapter;
    /**
     * Assigned only when getdata installs its adapter, and reused by the search watcher so
     * filtered adapters react to clicks the same way. It stays null until the first successful
     * load, and the watcher checks for that.
     */
    private OnItemClickListener itemClickListener;
    private SideBar sideBar;
    private LinearLayoutManager layoutManager;
    private EditText searchEdit;
    private ImageView captainImage;
    private TextView captainName;
    private ImageView captainCall;
    private TextView captainLabel;
    private Dialog remarkDialog;
    /**
     * Read from the cheId extra and sent as fleetId by the list and removal requests. It stays
     * empty when the intent has no extras at all.
     */
    private String fleetId = "";
    /**
     * Captain phone from the first fleet entry, trimmed. The call button reads it when clicked,
     * not when the listener is created.
     */
    private String captainPhone = "";
    /**
     * Only read by onViewClicked, which passes it on to the fleet info screen.
     */
    private int cheType = 0;

    @Override
    public int setBaseView() {
        return R.layout.activity_driver_list;
    }

    @Override
    public String setTitleText() {
        return "成员列表";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so tuichu receives LogoutEvent only while the
        // activity exists.
        EventBus.getDefault().register(this);
        // With no extras, fleetId stays "" and cheType stays 0. If extras exist but lack cheId,
        // getStringExtra gives null and fleetId becomes null.
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("cheId");
            cheType = getIntent().getIntExtra("cheType", 0);
        }
        // Binds only the @OnClick handler for the title-bar more button. Every other view below is
        // looked up by hand.
        ButterKnife.bind(this);
        setMoreImg(R.mipmap.chedui);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView = findViewById(R.id.rv_driver_list);
        sideBar = findViewById(R.id.side_bar);
        searchEdit = findViewById(R.id.edt_search_driver_list);
        captainImage = findViewById(R.id.imgv_captain);
        captainName = findViewById(R.id.tv_name_captain);
        captainCall = findViewById(R.id.imgv_call_captain);
        captainLabel = findViewById(R.id.tv_captain);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String str) {
                // Scans whichever list is shown, so during a search the jump goes to a filtered
                // row. Letters are compared without case, so side-bar "b" matches a row whose
                // first letter is "B".
                for (int i = 0; i < shownList().size(); i++) {
                    if (str.equalsIgnoreCase(shownList().get(i).getFirstLetter())) {
                        // 找到首字母在列表中第一次出现的位置
                        int position = i;
                        // Offset 0 puts the first row with that letter at the top. If no row has
                        // the letter, the loop ends and nothing scrolls.
                        layoutManager.scrollToPositionWithOffset(position, 0); // 设置滚动到对应位置
                        return; // 找到匹配的条目后，退出循环
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // 创建侧滑菜单
        if (!"2".equals(SpUtils.getString("tokenType"))) {
            recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                    // 添加右侧的，如果不添加，则右侧不会出现菜单。
                    {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                        deleteItem.setBackground(R.drawable.red_bg);
                        deleteItem.setText("删除");
                        deleteItem.setTextColor(Color.WHITE);
                        // Converts 100dp to pixels for the screen density, so the button keeps the
                        // same physical width on every device.
                        deleteItem.setWidth(DensityUtils.dp2px(mContext, 100.0F));
                        deleteItem.setHeight(Color.WHITE);

                        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
                    }
                }
            });
            recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    menuBridge.closeMenu(); // 先关闭菜单
                    // -1 is the library's right-side direction, the only side that gets a menu
                    // item in the creator above.
                    if (menuBridge.getDirection() == -1) {
                        KeyboardUtils.hideKeyboard(DriverListActivity.this, searchEdit);
                        searchEdit.clearFocus();
                        // The position indexes shownList because the adapter may be showing search
                        // hits rather than the full list. The id is turned into a String with "" +
                        // before removeDriver checks it.
                        removeDriver("" + shownList().get(position).getDriverId(), fleetId);
                    }
                }
            });
            recyclerView.setSwipeItemMenuEnabled(true);
            // 触发长按事件。
            recyclerView.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int adapterPosition) {
                    // Builds a new confirmation dialog on each long press and relabels its
                    // description as the remove-from-fleet text. Only the delete row has a click
                    // handler.
                    Dialog dialog = new Dialog(mContext, R.style.dialog);
                    View inflate = getLayoutInflater().inflate(R.layout.dialog_delete, null);
                    dialog.setContentView(inflate);
                    dialog.show();
                    LinearLayout ok = inflate.findViewById(R.id.ll_delete_dialog);
                    TextView descText = inflate.findViewById(R.id.tv_miaoshu_delete);
                    descText.setText("踢出车队");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // adapterPosition is looked up in shownList at tap time, so it points
                            // at the same row as long as the search text has not changed since the
                            // long press.
                            removeDriver("" + shownList().get(adapterPosition).getDriverId(), fleetId);
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and drops focus, because filtering
                // already runs on every change. Returning true consumes the action, and other IME
                // actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(DriverListActivity.this, searchEdit);
                    searchEdit.clearFocus();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box restores the full view: a new adapter over driverList with the
                // saved click listener, and the captain header shown again. Clearing the text in
                // onResume or after a save or removal comes through here.
                if (s.length() == 0) {
                    KeyboardUtils.hideKeyboard(DriverListActivity.this, searchEdit);
                    searchEdit.clearFocus();
                    adapter = new DriverListAdapter(driverList, mContext);
                    if (itemClickListener != null) {
                        adapter.setOnItemClickListener(itemClickListener);
                    }
                    recyclerView.setAdapter(adapter);
                    captainName.setVisibility(View.VISIBLE);
                    captainImage.setVisibility(View.VISIBLE);
                    captainCall.setVisibility(View.VISIBLE);
                    captainLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters by a case-sensitive substring match on the stored name, using the
                // trimmed query. For example, " Li " becomes "Li" and matches "Lina" but not
                // "lina". A query of only spaces trims to "", which matches every member.
                if (s.toString().length() > 0) {
                    driverList1.clear();
                    for (int i = 0; i < driverList.size(); i++) {
                        // Stored names are never null, because getdata builds them with + "".
                        if ((driverList.get(i).getDriverName()).contains(s.toString().trim()) == true) {
                            driverList1.add(driverList.get(i));
                        }
                    }
                    // A new adapter is built on every change rather than updating the old one, and
                    // the captain header is hidden while results show.
                    adapter = new DriverListAdapter(driverList1, mContext);
                    if (itemClickListener != null) {
                        adapter.setOnItemClickListener(itemClickListener);
                    }
                    recyclerView.setAdapter(adapter);
                    captainName.setVisibility(View.GONE);
                    captainImage.setVisibility(View.GONE);
                    captainCall.setVisibility(View.GONE);
                    captainLabel.setVisibility(View.GONE);
                }
            }
        });
    }

    // 当前列表显示的数据（搜索时为过滤后的列表）
    private List<DriverListEntity.DriverListBean> shownList() {
        // Uses the same length test as the watcher, so it agrees with whichever adapter the
        // watcher last installed. A query of only spaces still counts as a search and returns
        // driverList1.
        return searchEdit.getText().length() > 0 ? driverList1 : driverList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any search before reloading, so coming back from another screen always shows the
        // full, freshly fetched list.
        searchEdit.setText("");
        getdata();
    }

    private void getdata() {
        // The loading overlay is dismissed in both the error and the response callback.
        MyApplication.showLoading(this, "加载中");
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleetDriver/selectDriver") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    // Code 0 means success. Any other code shows the server message and leaves the
                    // current list as it is.
                    if (code == 0) {
                        Gson gson = new Gson();
                        DriverListEntity response1 = gson.fromJson(response, DriverListEntity.class);
                        // A null driverList leaves the old list, header and adapter untouched,
                        // since this return comes before anything is cleared.
                        if (response1.getDriverList() == null) {
                            return;
                        }
                        // Cleared in place, so items from the last load never pile up. The adapter
                        // is replaced only after the list is rebuilt and sorted.
                        driverList.clear();
                        // Only the first fleet entry supplies the captain. An empty fleetList
                        // skips the header, and a null captain phone is kept as "".
                        if (response1.getFleetList() != null && !response1.getFleetList().isEmpty()) {
                            captainLabel.setVisibility(View.VISIBLE);
                            captainName.setVisibility(View.VISIBLE);
                            captainImage.setVisibility(View.VISIBLE);
                            captainCall.setVisibility(View.VISIBLE);
                            String name = response1.getFleetList().get(0).getCaptainName();
                            String url = response1.getFleetList().get(0).getCaptainPhoto();
                            captainPhone = response1.getFleetList().get(0).getCaptainPhone() == null ? "" : response1.getFleetList().get(0).getCaptainPhone().toString().trim();
                            captainName.setText(name);
                            ImageLoader2.load(mContext, url, captainImage);
                            // The listener reads captainPhone when clicked, so it dials the number
                            // from the latest load. An empty number shows the no-contact toast
                            // instead.
                            captainCall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(captainPhone)) {
                                        ToastUtil.showText(DriverListActivity.this, "暂无联系方式");
                                    } else {
                                        dialPhone(captainPhone);
                                    }
                                }
                            });
                        }
                        // Copies each entry into a new bean. String fields are built with + "", so
                        // a null field becomes the text "null" rather than null.
                        for (int i = 0; i < response1.getDriverList().size(); i++) {
                            DriverListEntity.DriverListBean driverInfo = new DriverListEntity.DriverListBean();
                            driverInfo.setDriverId(response1.getDriverList().get(i).getDriverId());
                            driverInfo.setDriverName(response1.getDriverList().get(i).getDriverName() + "");
                            driverInfo.setDriverPhoto(response1.getDriverList().get(i).getDriverPhoto() + "");
                            driverInfo.setDriverPhone(response1.getDriverList().get(i).getDriverPhone() + "");
                            driverInfo.setCarPlateNumber(response1.getDriverList().get(i).getCarPlateNumber() + "");
                            driverInfo.setNotes(response1.getDriverList().get(i).getNotes() + "");
                            driverInfo.setCarPlateType(response1.getDriverList().get(i).getCarPlateType() + "");
                            driverInfo.setFleetDriverId(response1.getDriverList().get(i).getFleetDriverId());
                            // Because of the + "", this branch catches only an empty name. A null
                            // name turns into "null" and gets pinyin like any other name.
                            if (TextUtils.isEmpty(response1.getDriverList().get(i).getDriverName() + "")) {
                                driverInfo.setPinyin("");
                                driverInfo.setFirstLetter("#");
                            } else {
                                // The first pinyin character, upper-cased, becomes the index
                                // letter when it is A to Z. For example, pinyin "zhang" gives "Z",
                                // while pinyin starting with "3" fails the pattern and gives "#".
                                String pinYin = PinyinUtils.getPinyin(response1.getDriverList().get(i).getDriverName() + "");
                                driverInfo.setPinyin(pinYin);
                                String firstLetter = "#";  // 默认为 '#'
                                try {
                                    // An empty pinyin makes substring throw, so the default "#" is
                                    // kept.
                                    firstLetter = pinYin.substring(0, 1).toUpperCase();
                                } catch (Exception e) {
                                }

                                // 验证首字母是否为字母
                                if (firstLetter.matches("[A-Z]")) {
                                    driverInfo.setFirstLetter(firstLetter);
                                } else {
                                    driverInfo.setFirstLetter("#");
                                }
                            }
                            driverList.add(driverInfo);
                        }
                        // Puts every '#' row after every lettered row, and orders each group by
                        // pinyin without case. For example, "li" sorts before "Wang", and both
                        // come before any '#' row. Rows with the same letter end up next to each
                        // other, which the side-bar jump relies on.
                        Collections.sort(driverList, new Comparator<DriverListEntity.DriverListBean>() {
                            @Override
                            public int compare(DriverListEntity.DriverListBean p1, DriverListEntity.DriverListBean p2) {
                                // 检查p1的首字母是否为'#'，如果是，则p1后于p2
                                if (p1.getFirstLetter().equals("#") && !p2.getFirstLetter().equals("#")) {
                                    return 1;
                                }
                                // 检查p2的首字母是否为'#'，如果是，则p1先于p2
                                else if (!p1.getFirstLetter().equals("#") && p2.getFirstLetter().equals("#")) {
                                    return -1;
                                } else {
                                    // 如果两个首字母都不为'#'或都为'#'，则按拼音排序
                                    return p1.getPinyin().compareToIgnoreCase(p2.getPinyin());
                                }
                            }
                        });
                        // The listener is also saved in itemClickListener so the search watcher
                        // can attach it to the adapters it creates later.
                        adapter = new DriverListAdapter(driverList, mContext);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(itemClickListener = new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Dispatches on the clicked child's id. The photo and the note
                                // text open the note editor, and the call icon dials.
                                switch (view.getId()) {
                                    case R.id.imgv_driver_item:
                                    case R.id.tv_beizhu:
                                        // Note editing is skipped when tokenType is "2", the same
                                        // test that gates removal in onCreate.
                                        if (!"2".equals(SpUtils.getString("tokenType"))) {
                                            remarkDialog = new Dialog(DriverListActivity.this, R.style.dialog);
                                            View inflate1 = getLayoutInflater().inflate(R.layout.dialog_beizhu, null);
                                            remarkDialog.setContentView(inflate1);
                                            remarkDialog.show();
                                            ImageView close = inflate1.findViewById(R.id.imgv_close_beizhu);
                                            EditText remark = inflate1.findViewById(R.id.edt_beizhu);
                                            TextView remarkCount = inflate1.findViewById(R.id.tv_num_beizhu);
                                            Button save = inflate1.findViewById(R.id.bt_save_beizhu);
                                            // Prefills the editor with the row's trimmed note and
                                            // the counter, so a 12-character note shows "12/50".
                                            remark.setText("" + shownList().get(position).getNotes().toString().trim());
                                            remarkCount.setText("" + remark.getText().toString().length() + "/50");
                                            close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(final View v) {
                                                    remarkDialog.dismiss();
                                                }
                                            });
                                            remark.addTextChangedListener(new TextWatcher() {
                                                private CharSequence temp;
                                                private int editStart;
                                                private int editEnd;
                                                private int num;

                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    temp = s;
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {
                                                    // num is the room left, so 50 - num is simply the
                                                    // current length shown in the counter.
                                                    num = 50 - s.length();
                                                    remarkCount.setText("" + (50-num) + "/50");
                                                    // 编辑框的光标数
                                                    editStart = remark.getSelectionStart();
                                                    editEnd = remark.getSelectionEnd();
                                                    // temp holds the text after the change, so the check
                                                    // uses the new length. Each pass removes the
                                                    // character before the cursor plus any selection.
                                                    // For example, typing a 51st character at the end
                                                    // removes it and puts the cursor back at 50.
                                                    if (temp.length() > 50) {
                                                        s.delete(editStart - 1, editEnd);
                                                        int tempSelection = editStart - 1;
                                                        remark.setText(s);
                                                        // Math.min keeps the cursor inside the shortened
                                                        // text.
                                                        remark.setSelection(Math.min(tempSelection, remark.getText().length()));
                                                        ToastUtil.showText(DriverListActivity.this, "最多输入50字");
                                                    }
                                                }
                                            });
                                            save.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Releases focus and the keyboard before closing.
                                                    // The trimmed note is sent with the row's
                                                    // fleetDriverId, looked up through shownList at save
                                                    // time.
                                                    remark.setFocusable(false);
                                                    KeyboardUtils.hideKeyboard(DriverListActivity.this, remark);
                                                    remarkDialog.dismiss();
                                                    addNote("" + remark.getText().toString().trim(), "" + shownList().get(position).getFleetDriverId());
                                                }
                                            });
                                        }
                                        break;
                                    case R.id.imgv_call_driver_item:
                                        try {
                                            String phone = "";
                                            // An empty phone shows the no-contact toast. Otherwise
                                            // the trimmed number is passed to the dialer, and any
                                            // exception here is swallowed without a message.
                                            if (TextUtils.isEmpty(shownList().get(position).getDriverPhone())) {
                                                phone = "";
                                            } else {
                                                phone = "" + shownList().get(position).getDriverPhone().toString().trim();
                                            }
                                            if (TextUtils.isEmpty(phone)) {
                                                ToastUtil.showText(DriverListActivity.this, "暂无联系方式");
                                            } else {
                                                dialPhone(phone);
                                            }
                                        } catch (Exception e) {
                                        }
                                        break;
                                }
                            }
                        });
                    } else {
                        // A non-zero code shows the server message, and the previous list stays on
                        // screen.
                        String msg = json.getString("message") + "";
                        ToastUtil.showText(mContext, msg);
                    }
                } catch (Exception e) {
                    // Parse failures, including a missing code field, are only logged, so the
                    // screen keeps its old data.
                    e.printStackTrace();
                }
            }
        };
        // fleetId is the only parameter. clicent is called only after it is added, and the
        // callbacks above handle the reply.
        request.addParam("fleetId", fleetId);
        request.clicent();
    }

    /**
     * Wired through the view binding. Opens the fleet info screen with the same fleet id and type
     * this screen received.
     */
    @OnClick(R.id.base_activity_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_activity_more:
                Intent intent = new Intent(this, CheduiXinxiActivity.class);
                intent.putExtra("cheId", fleetId);
                intent.putExtra("cheType", cheType);
                startActivity(intent);
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still places the call,
     * so no call permission is needed.
     */
    private void dialPhone(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri date = Uri.parse("tel:" + phoneNum);
        intent.setData(date);
        startActivity(intent);
    }

    //添加备注
    private void addNote(String note, String id) {
        // On success, clears the search and calls getdata, so the full list reloads and shows the
        // new note.
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleetDriver/addFleetDriverNote") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if (code == 0) {
                        ToastUtil.showText(mContext, "保存成功");
                        searchEdit.setText("");
                        getdata();
                    } else {
                        String msg = json.getString("message") + "";
                        ToastUtil.showText(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        request.addParam("fleetDriverId", id);
        request.addParam("note", note);
        request.clicent();
    }

    // 将成员踢出车队
    public void removeDriver(String id, String chedui) {
        // An empty id stops here with a prompt, before any request is built.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showText(mContext, "请选择要删除的成员");
            return;
        }

        if (driverList != null) {
            ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleetDriver/quitFleet") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyApplication.dismissLoading();
                    ToastUtil.showRes(mContext, R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    MyApplication.dismissLoading();
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        // Success clears the search and reloads. The server message is shown
                        // whether or not the removal succeeded.
                        if (code == 0) {
                            searchEdit.setText("");
                            getdata();
                        }
                        ToastUtil.showText(mContext, json.getString("message") + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Every removal from this screen sends type "1" along with the member and fleet ids.
            request.addParam("type", "1");
            request.addParam("driverId", id);
            request.addParam("fleetId", chedui);
            request.clicent();
        }
    }

    /**
     * Runs on the main thread whenever a LogoutEvent is posted while this activity is registered,
     * and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tuichu(LogoutEvent event) {
        finish();
    }
}

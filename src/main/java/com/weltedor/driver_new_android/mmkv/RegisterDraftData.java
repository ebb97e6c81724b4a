/*
 * Holds a single registration draft as JSON under one key, stamped with the current user's ID when
 * it is saved. reconcileWithCurrentUser uses that owner ID to adopt an ownerless draft or to
 * discard one that belongs to another user.
 */
package com.weltedor.driver_new_android.mmkv;

import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.helper.RegisterFlowHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;

/**
 * 注册资质草稿本地存储封装。
 * <p>整份 {@link com.weltedor.driver_new_android.user.bean.RegisterDraftBean}
 * 以 JSON 存 MMKV（MMKV ID=RegisterDraft，key=registerQualificationDraft）。
 * 保存草稿时同时 markRegisterPending（待续状态）。</p>
 */
public final class RegisterDraftData {

    private static final String MMKV_WITH_ID = "RegisterDraft";
    private static final String KEY_DRAFT = "registerQualificationDraft";

    private RegisterDraftData() {
    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    /**
     * 保存草稿并标记注册待续；传入 null 时清除草稿。
     */
    public static void save(RegisterDraftBean bean) {
        if (bean == null) {
            clear();
            return;
        }
        String userId = UserInfoData.getUserId();
        if (!DataUtils.isNullString(userId)) {
            // The caller's bean is changed in place. When there is no current user ID, any
            // existing owner is left as it was.
            bean.setOwnerUserId(userId);
        }
        String json = GsonUtils.toJson(bean);
        mmkvInstance().encode(KEY_DRAFT, json);
        RegisterFlowHelper.markRegisterPending();
    }

    /** 获取草稿，无则返回 null */
    public static RegisterDraftBean get() {
        String json = mmkvInstance().decodeString(KEY_DRAFT, "");
        if (DataUtils.isNullString(json)) {
            return null;
        }
        return GsonUtils.format(json, RegisterDraftBean.class);
    }

    /** 清除草稿。 */
    public static void clear() {
        // Removes only the draft key and makes no call to RegisterFlowHelper.
        mmkvInstance().removeValueForKey(KEY_DRAFT);
    }

    /**
     * 把历史草稿与当前用户对齐。
     * 草稿缺少归属时绑定到当前用户；归属与当前用户不匹配时清理，避免新账号误读旧资质数据。
     */
    public static void reconcileWithCurrentUser() {
        RegisterDraftBean draft = get();
        if (draft == null) {
            return;
        }
        String currentUserId = UserInfoData.getUserId();
        if (DataUtils.isNullString(currentUserId)) {
            return;
        }
        String ownerUserId = draft.getOwnerUserId();
        // An ownerless draft goes through save, which stamps it with the current ID and marks
        // registration pending again. For example, current user "202" makes the draft's owner
        // "202".
        if (DataUtils.isNullString(ownerUserId)) {
            draft.setOwnerUserId(currentUserId);
            save(draft);
            return;
        }
        // A draft with a different owner is removed, e.g. owner "101" when the current user is
        // "202".
        if (!currentUserId.equals(ownerUserId)) {
            clear();
        }
    }
}

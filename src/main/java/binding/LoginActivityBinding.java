/*
 * Data binding for the login screen. mapBindings fills slots for the header, art, sign-in buttons
 * and guest form, and ten of those views go to the generated base binding. invalidateAll and
 * executeBindings just set and clear one flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jz.platform.jz.R;

import databinding.PlatformJzLoginBinding;

/**
 * The login layout declares no variables, so binding tracks a single dirty bit.
 */
public class LoginActivityBinding extends PlatformJzLoginBinding {
    /**
     * All slots from 1 to 11 are mapped, and layout_header (1) is the only one not passed to the
     * base constructor. mapBindings is asked for 12 slots so that index 11 fits.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_header, 1);
        viewsWithIds.put(R.id.btn_back, 2);
        viewsWithIds.put(R.id.auth_art, 3);
        viewsWithIds.put(R.id.btn_gp_login, 4);
        viewsWithIds.put(R.id.btn_keep_browsing, 5);
        viewsWithIds.put(R.id.btn_guest_mode, 6);
        viewsWithIds.put(R.id.btn_existing_guest, 7);
        viewsWithIds.put(R.id.guest_account_form, 8);
        viewsWithIds.put(R.id.et_guest_account, 9);
        viewsWithIds.put(R.id.et_guest_password, 10);
        viewsWithIds.put(R.id.btn_account_login, 11);
    }

    /**
     * -1 marks every bit dirty until invalidateAll narrows it to the single bit 1.
     */
    public long dirtyFlags = -1L;

    public LoginActivityBinding(@Nullable Object bindingComponent, View root) {
        this(root, mapBindings(null, root, 12, null, viewsWithIds));
    }

    private LoginActivityBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical field order, not slot order:
        // authArt is slot 3, btnAccountLogin is 11 and btnBack is 2.
        this(null, root, (ImageView) bindings[3], (AppCompatButton) bindings[11], (ImageButton) bindings[2],
            (AppCompatButton) bindings[7], (AppCompatButton) bindings[4], (AppCompatButton) bindings[6],
            (AppCompatButton) bindings[5], (EditText) bindings[9], (EditText) bindings[10], (LinearLayout) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LoginActivityBinding(@Nullable Object bindingComponent, View root, ImageView authArt, AppCompatButton btnAccountLogin,
            ImageButton btnBack, AppCompatButton btnExistingGuest, AppCompatButton btnGpLogin, AppCompatButton btnGuestMode,
            AppCompatButton btnKeepBrowsing, EditText etGuestAccount, EditText etGuestPassword, LinearLayout guestAccountForm) {
        // The 0 is the count of observable local fields, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0, authArt, btnAccountLogin, btnBack, btnExistingGuest, btnGpLogin, btnGuestMode,
            btnKeepBrowsing, etGuestAccount, etGuestPassword, guestAccountForm);
    }

    @Override
    public void invalidateAll() {
        // synchronized(this) keeps the flag consistent between a rebind and callers of
        // invalidateAll or hasPendingBindings on other threads.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

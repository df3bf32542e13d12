/*
 * Data binding for the guest registration result screen. It maps layout ids to view slots and
 * hands seven of those views to the generated base binding. invalidateAll and executeBindings only
 * set and clear one flag, since there are no variables or observed fields to bind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.jz.platform.jz.R;
import com.jz.platform.jz.databinding.PlatformJzActivityGuestRegisterResultBinding;

/**
 * The guest result layout declares no variables, so binding tracks a single dirty bit.
 */
public class GuestRegisterResultBinding2 extends PlatformJzActivityGuestRegisterResultBinding {
    /**
     * Slot numbers for mapBindings. Slot 3 is unused here, and slots 1, 4 and 9 are mapped but not
     * passed to the base constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_header, 1);
        viewsWithIds.put(R.id.btn_back, 2);
        viewsWithIds.put(R.id.tv_instruction, 4);
        viewsWithIds.put(R.id.card_account_info, 5);
        viewsWithIds.put(R.id.tv_account, 6);
        viewsWithIds.put(R.id.tv_password, 7);
        viewsWithIds.put(R.id.btn_copy, 8);
        viewsWithIds.put(R.id.tv_save_instruction, 9);
        viewsWithIds.put(R.id.btn_save_to_album, 10);
        viewsWithIds.put(R.id.btn_login, 11);
    }

    /**
     * Starts at -1 so hasPendingBindings reports work even before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public GuestRegisterResultBinding2(@Nullable Object bindingComponent, View root) {
        this(root, mapBindings(null, root, 12, null, viewsWithIds));
    }

    private GuestRegisterResultBinding2(View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, which is alphabetical by field name.
        // So btnCopy (slot 8) comes before btnLogin (slot 11) and btnSaveToAlbum (slot 10).
        this(null, root, (ImageButton) bindings[2], (AppCompatButton) bindings[8], (AppCompatButton) bindings[11],
            (AppCompatButton) bindings[10], (CardView) bindings[5], (EditText) bindings[6], (EditText) bindings[7]);
        // Clears the root's existing tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GuestRegisterResultBinding2(@Nullable Object bindingComponent, View root, ImageButton btnBack, AppCompatButton btnCopy,
            AppCompatButton btnLogin, AppCompatButton btnSaveToAlbum, CardView cardAccountInfo, EditText tvAccount, EditText tvPassword) {
        super(bindingComponent, root, 0, btnBack, btnCopy, btnLogin, btnSaveToAlbum, cardAccountInfo, tvAccount, tvPassword);
    }

    @Override
    public void invalidateAll() {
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
            // Clearing the flag is all a rebind does; no view is written.
            dirtyFlags = 0;
        }
    }
}

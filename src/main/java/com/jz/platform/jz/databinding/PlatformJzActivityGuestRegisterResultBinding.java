/*
 * Abstract data binding for the guest register result screen. The constructor only stores the
 * seven child views that the concrete subclass passes in. inflate is the entry point: it inflates
 * the layout without a parent and wraps it in GuestRegisterResultBinding2.
 */
package com.jz.platform.jz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jz.platform.jz.R;

import binding.GuestRegisterResultBinding2;

/**
 * Binding for platform_jz_activity_guest_register_result: the generated account card and its copy,
 * save and login buttons.
 */
public abstract class PlatformJzActivityGuestRegisterResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final AppCompatButton btnCopy;
    @NonNull
    public final AppCompatButton btnLogin;
    @NonNull
    public final AppCompatButton btnSaveToAlbum;
    @NonNull
    public final CardView cardAccountInfo;
    @NonNull
    public final EditText tvAccount;
    @NonNull
    public final EditText tvPassword;

    /**
     * The obj, view and i arguments go straight to ViewDataBinding as the binding component, root
     * view and local field count. The remaining arguments become the public view fields.
     */
    protected PlatformJzActivityGuestRegisterResultBinding(Object obj, View view, int i, ImageButton btnBack, AppCompatButton btnCopy,
            AppCompatButton btnLogin, AppCompatButton btnSaveToAlbum, CardView cardAccountInfo, EditText tvAccount, EditText tvPassword) {
        super(obj, view, i);
        this.btnBack = btnBack;
        this.btnCopy = btnCopy;
        this.btnLogin = btnLogin;
        this.btnSaveToAlbum = btnSaveToAlbum;
        this.cardAccountInfo = cardAccountInfo;
        this.tvAccount = tvAccount;
        this.tvPassword = tvPassword;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the root view
     * itself.
     */
    @NonNull
    public static PlatformJzActivityGuestRegisterResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null binding component means the default one is used.
        return new GuestRegisterResultBinding2(null, layoutInflater.inflate(R.layout.platform_jz_activity_guest_register_result, null, false));
    }
}

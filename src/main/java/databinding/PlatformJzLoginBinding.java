/*
 * Abstract data binding for the login screen. It holds each view of platform_jz_activity_login in
 * a final field set once by the constructor. The static inflate always builds the concrete
 * LoginActivityBinding subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.jz.platform.jz.R;

import binding.LoginActivityBinding;

/**
 * Binding for platform_jz_activity_login: the Google, guest and keep-browsing buttons and the
 * existing-guest account form.
 */
public abstract class PlatformJzLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView authArt;
    @NonNull
    public final AppCompatButton btnAccountLogin;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final AppCompatButton btnExistingGuest;
    @NonNull
    public final AppCompatButton btnGpLogin;
    @NonNull
    public final AppCompatButton btnGuestMode;
    @NonNull
    public final AppCompatButton btnKeepBrowsing;
    @NonNull
    public final EditText etGuestAccount;
    @NonNull
    public final EditText etGuestPassword;
    @NonNull
    public final LinearLayout guestAccountForm;

    /**
     * obj, view and i go to ViewDataBinding unchanged. The remaining arguments are stored in the
     * field of the same name.
     */
    protected PlatformJzLoginBinding(Object obj, View view, int i, ImageView authArt, AppCompatButton btnAccountLogin,
            ImageButton btnBack, AppCompatButton btnExistingGuest, AppCompatButton btnGpLogin, AppCompatButton btnGuestMode,
            AppCompatButton btnKeepBrowsing, EditText etGuestAccount, EditText etGuestPassword, LinearLayout guestAccountForm) {
        super(obj, view, i);
        this.authArt = authArt;
        this.btnAccountLogin = btnAccountLogin;
        this.btnBack = btnBack;
        this.btnExistingGuest = btnExistingGuest;
        this.btnGpLogin = btnGpLogin;
        this.btnGuestMode = btnGuestMode;
        this.btnKeepBrowsing = btnKeepBrowsing;
        this.etGuestAccount = etGuestAccount;
        this.etGuestPassword = etGuestPassword;
        this.guestAccountForm = guestAccountForm;
    }

    @NonNull
    public static PlatformJzLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null root and attachToRoot false, so the root view's own layout_*
        // attributes are ignored until the caller adds it to a parent. The null first argument is
        // passed to LoginActivityBinding as is.
        return new LoginActivityBinding(null, layoutInflater.inflate(R.layout.platform_jz_activity_login, null, false));
    }
}

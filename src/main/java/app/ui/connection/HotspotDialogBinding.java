/*
 * Data-binding holder for a menu dialog with a title and six styled buttons. It observes the text
 * model's textResult for the title and the config model's appConfigState for button styles. Each
 * pass redoes only the half whose dirty bits are set.
 */
package app.ui.connection;

import adapters.BindingAdapter;
import app.binding.BindingHolder;
import app.config.AppResources;
import app.config.LabelMap;
import app.config2.AppConfigViewModel;
import app.config2.TextViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.quatanix.R;

/**
 * Binds the menu dialog (hotspot, airplane flag and the settings shortcuts): its title comes from
 * the labels, its buttons are styled by the app config. Bits: 0x1 labels, 0x2 app resources, 0x4
 * text model, 0x8 config model, 0x10 initial pass.
 */
public final class HotspotDialogBinding extends BindingHolder {
    public final TextView titleText;
    public final ImageView closeButton;
    public final AppCompatButton serviceToggleButton;
    public final AppCompatButton flagToggleButton;
    public final AppCompatButton statusButton;
    public final AppCompatButton loadingButton;
    public final AppCompatButton contentButton;
    public final AppCompatButton configButton;

    // one layout variant only
    public int bindingVariant;
    public AppConfigViewModel configModel;
    public TextViewModel textModel;
    public long dirtyFlags;

    public HotspotDialogBinding(View view) {
        this(view, mapBindings(view, 9, null));
    }

    private HotspotDialogBinding(View view, Object[] bindings) {
        // Two observed slots: 0 for the labels and 1 for the app resources.
        super(view, 2);
        titleText = (TextView) bindings[1];
        closeButton = (ImageView) bindings[2];
        serviceToggleButton = (AppCompatButton) bindings[3];
        flagToggleButton = (AppCompatButton) bindings[4];
        statusButton = (AppCompatButton) bindings[5];
        loadingButton = (AppCompatButton) bindings[6];
        contentButton = (AppCompatButton) bindings[7];
        configButton = (AppCompatButton) bindings[8];
        setRootTag(view);
        synchronized(this) {
            // 0x10 falls in both masks tested in executeBindings, so the first pass fills the
            // title and styles the buttons.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        // Operations other than 0 and ids above 1 are ignored and leave the flags unchanged.
        if(operationFlag != 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Field 0 maps to 0x1 and field 1 to 0x2. For example, a new appConfigState value sets
            // 0x2.
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change during the pass is
            // kept for the next one.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x15 combines the labels bit, the text-model bit and the initial pass. A resources-only
        // change (0x2) skips this block.
        if((dirty & 0x15L) != 0L) {
            TextViewModel texts = this.textModel;
            MutableLiveData labelsLive = texts != null ? texts.textResult : null;
            observeLiveData(0, labelsLive);
            LabelMap labels = labelsLive != null ? (LabelMap) labelsLive.getValue() : null;
            // Without labels, the title keeps whatever text it already shows.
            if(labels != null) {
                // When "LBL_MENU" is absent, the native_menu string resource serves as the
                // fallback.
                titleText.setText(labels.getLabel("LBL_MENU", titleText.getResources().getString(R.string.native_menu)).getText());
            }
        }
        // 0x1a combines the resources bit, the config-model bit and the initial pass. A
        // labels-only change (0x1) leaves the buttons unstyled this pass.
        if((dirty & 0x1aL) != 0L) {
            AppConfigViewModel config = this.configModel;
            MutableLiveData resourcesLive = config != null ? config.appConfigState : null;
            observeLiveData(1, resourcesLive);
            AppResources resources = resourcesLive != null ? (AppResources) resourcesLive.getValue() : null;
            // All six buttons get the same style. The title and the close image are not styled.
            AppCompatButton[] buttons = {serviceToggleButton, flagToggleButton, statusButton, loadingButton, contentButton, configButton};
            for(AppCompatButton button : buttons) {
                BindingAdapter.applyButtonStyle(button, resources);
            }
        }
    }
}

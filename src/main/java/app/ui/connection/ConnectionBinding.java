/*
 * Binds a connection screen's 25 views to five view models through one bit mask of pending
 * changes. Setters and onFieldChange OR bits into dirtyFlags, and the setters then call
 * requestRebind. executeBindings takes a snapshot of the mask and clears it, re-reads only the
 * LiveData whose bits are set, registers each one under a local field id, and writes the results
 * to the views. Input travels the other way: each listener built in the constructor carries an id,
 * and handleClick or handleTextChanged routes that id to an event or update on a view model.
 * switchId picks the root layout type, the listener table, and the executeBindings branch, and
 * these three must agree on which listener goes on which view.
 */
package app.ui.connection;

import adapters.BindingAdapter;
import app.binding.BindingHolder;
import app.config.AppResources;
import app.config.Config;
import app.config.LabelMap;
import app.config.LabelText;
import app.config.ResourceValue;
import listeners.ActionHandler;
import listeners.ClickListener;
import listeners.ValueCallback;
import ui.ColorParser;
import util.ToastUtils;
import app.config2.AccountViewModel;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import watchers.BindingListener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.quatanix.R;

/**
 * Acts as the click and text-change target of its own listeners through ActionHandler and
 * ValueCallback, and holds the view references and view models that the binding pass reads.
 */
public final class ConnectionBinding extends BindingHolder implements ActionHandler, ValueCallback {

    /**
     * Passed by inflate, so inflated instances take the LinearLayout root, the default listener
     * table and the executeBindingsInternal path.
     */
    public static final int DEFAULT_VARIANT;

    static {
        DEFAULT_VARIANT = 0;
    }

    /**
     * The view references below are filled once from the mapBindings slots (for example
     * startButton from slot 17 and menuContainer from slot 1) and never reassigned, so every
     * binding pass writes to the same views.
     */
    public final ImageView logoView;
    public final LinearLayout serverContainer;
    public final ImageView portView;
    public final LinearLayout portContainer;
    public final ImageView hostView;
    public final LinearLayout hostContainer;
    public final LinearLayout protocolContainer;
    public final ImageView protocolView;
    public final AppCompatButton startButton;
    public final LinearLayout menuContainer;
    public final ImageView menuIconView;
    public final ImageView menuArrowView;
    public final TextView statusText;
    public final TextView titleText;
    public final EditText passwordInput;
    public final EditText uuidInput;
    public final EditText usernameInput;
    public final LinearLayout passwordContainer;
    public final ImageView passwordIconView;
    public final ImageView passwordArrowView;
    public final LinearLayout usernameContainer;
    public final ImageView usernameIconView;
    public final LinearLayout uuidContainer;
    public final ImageView uuidIconView;
    public final ImageView uuidArrowView;

    /**
     * Source of the username, password and uuid LiveData shown in the three inputs, and receiver
     * of updateUsername, updatePassword and updateUuid when the user types. Its setter marks bit
     * 0x400 and notifies property id 9. It has no getter.
     */
    public AccountViewModel presenter;

    /**
     * Supplies textResult, the LabelMap used for input hints, the start and stop button text and
     * the choose-config title. Its setter marks bit 0x200.
     */
    public TextViewModel viewModel;

    /**
     * Supplies currentConfigLiveData, which drives the title, the mode text and which credential
     * fields are visible, and it receives showDialogEvent when click id 1 fires. Its setter marks
     * bit 0x80.
     */
    public ConfigViewModel accountViewModel;

    /**
     * Supplies isConnected, which sets the button label and whether the inputs are enabled, and it
     * receives the start, stop, update, logger, web view and menu events. Its setter marks bit
     * 0x100.
     */
    public MainViewModel connectionViewModel;

    /**
     * Supplies appConfigState, whose AppResources hold the colours, radii, button toggles and
     * connection-mode flag. Its setter marks bit 0x800.
     */
    public AppConfigViewModel viewModelState;

    /**
     * Which click id each field carries depends on switchId, set in the constructor. With switchId
     * 0, field 1 carries id 9, field 2 id 1, field 3 id 8, field 4 id 7, field 5 id 6 and field 6
     * id 5. With switchId 1 they carry 1, 9, 5, 7, 6 and 8.
     */
    public ClickListener clickListener1;
    public ClickListener clickListener2;
    public ClickListener clickListener3;
    public ClickListener clickListener4;
    public ClickListener clickListener5;
    public ClickListener clickListener6;
    /**
     * The text ids are 2 for username, 3 for password and 4 for uuid. With switchId 0, watchers 1,
     * 2 and 3 hold ids 2, 4 and 3. With switchId 1 they hold ids 2, 3 and 4.
     */
    public BindingListener textWatcher1;
    public BindingListener textWatcher2;
    public BindingListener textWatcher3;

    // 1 selects the layout variant with a ScrollView root, any other value the LinearLayout one
    public int switchId;

    // one bit per observed field or pending expression
    public long dirtyFlags;

    /**
     * mapBindings fills 26 slots. Slot 0 is the root view and slots 1 through 25 are the bound
     * children that the private constructor casts to their view types.
     */
    public ConnectionBinding(View view, int switchId) {
        this(view, mapBindings(view, 26, null), switchId);
    }

    /**
     * Order matters here. The view fields must exist before their tags are cleared, and the
     * listeners must exist before the 0x1000 bit and requestRebind schedule the pass that attaches
     * them.
     */
    private ConnectionBinding(View view, Object[] bindings, int switchId) {
        this(view, (ImageView) bindings[21], (LinearLayout) bindings[20], (ImageView) bindings[25], (LinearLayout) bindings[24], (ImageView) bindings[23], (LinearLayout) bindings[22], (LinearLayout) bindings[18], (ImageView) bindings[19], (AppCompatButton) bindings[17], (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (EditText) bindings[11], (EditText) bindings[15], (EditText) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[10], (ImageView) bindings[12], (LinearLayout) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[13], (ImageView) bindings[14], (ImageView) bindings[16]);
        this.switchId = switchId;
        // This temporary all-ones mask is replaced by 0x1000 once the listeners are built, further
        // down.
        dirtyFlags = -1L;
        // Clears the tag on every bound view, including slot 0, before setRootTag tags the root
        // view that was passed in.
        logoView.setTag(null);
        serverContainer.setTag(null);
        portView.setTag(null);
        portContainer.setTag(null);
        hostView.setTag(null);
        hostContainer.setTag(null);
        protocolContainer.setTag(null);
        protocolView.setTag(null);
        startButton.setTag(null);
        menuContainer.setTag(null);
        menuIconView.setTag(null);
        menuArrowView.setTag(null);
        statusText.setTag(null);
        titleText.setTag(null);
        passwordInput.setTag(null);
        uuidInput.setTag(null);
        usernameInput.setTag(null);
        // Slot 0 is cast by switchId: a value of 1 expects a ScrollView root and any other value a
        // LinearLayout. A layout whose root does not match would throw a ClassCastException here.
        switch(switchId) {
            case 1: {
                ((ScrollView) bindings[0]).setTag(null);
                break;
            }
            default: {
                ((LinearLayout) bindings[0]).setTag(null);
            }
        }
        passwordContainer.setTag(null);
        passwordIconView.setTag(null);
        passwordArrowView.setTag(null);
        usernameContainer.setTag(null);
        usernameIconView.setTag(null);
        uuidContainer.setTag(null);
        uuidIconView.setTag(null);
        uuidArrowView.setTag(null);
        setRootTag(view);
        // The two tables give the same click ids to different fields. Each executeBindings branch
        // attaches fields in its own order, so that for switchId 0 and 1 the same action ends up
        // on the same view. For example, the start button gets id 5 from clickListener6 with
        // switchId 0 and from clickListener3 with switchId 1.
        switch(switchId) {
            case 1: {
                clickListener1 = new ClickListener(this, 1);
                textWatcher1 = new BindingListener(this, 2);
                clickListener2 = new ClickListener(this, 9);
                clickListener3 = new ClickListener(this, 5);
                textWatcher2 = new BindingListener(this, 3);
                clickListener4 = new ClickListener(this, 7);
                clickListener5 = new ClickListener(this, 6);
                clickListener6 = new ClickListener(this, 8);
                textWatcher3 = new BindingListener(this, 4);
                break;
            }
            default: {
                textWatcher1 = new BindingListener(this, 2);
                clickListener1 = new ClickListener(this, 9);
                clickListener2 = new ClickListener(this, 1);
                clickListener3 = new ClickListener(this, 8);
                clickListener4 = new ClickListener(this, 7);
                clickListener5 = new ClickListener(this, 6);
                clickListener6 = new ClickListener(this, 5);
                textWatcher2 = new BindingListener(this, 4);
                textWatcher3 = new BindingListener(this, 3);
            }
        }
        // 0x1000 is included in every mask that executeBindings tests, so the first pass computes
        // and applies everything. Within this class only this line sets it, so listeners and text
        // watchers are attached once.
        synchronized(this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    public ConnectionBinding(View view, ImageView logoView, LinearLayout serverContainer, ImageView portView, LinearLayout portContainer, ImageView hostView, LinearLayout hostContainer,
            LinearLayout protocolContainer, ImageView protocolView, AppCompatButton startButton, LinearLayout menuContainer, ImageView menuIconView, ImageView menuArrowView,
            TextView statusText, TextView titleText, EditText passwordInput, EditText uuidInput, EditText usernameInput, LinearLayout passwordContainer,
            ImageView passwordIconView, ImageView passwordArrowView, LinearLayout usernameContainer, ImageView usernameIconView, LinearLayout uuidContainer,
            ImageView uuidIconView, ImageView uuidArrowView) {
        // The count 7 matches local field ids 0 through 6. These are the ids executeBindings
        // passes to observeLiveData and onFieldChange turns back into dirty bits.
        super(view, 7);
        this.logoView = logoView;
        this.serverContainer = serverContainer;
        this.portView = portView;
        this.portContainer = portContainer;
        this.hostView = hostView;
        this.hostContainer = hostContainer;
        this.protocolContainer = protocolContainer;
        this.protocolView = protocolView;
        this.startButton = startButton;
        this.menuContainer = menuContainer;
        this.menuIconView = menuIconView;
        this.menuArrowView = menuArrowView;
        this.statusText = statusText;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.uuidInput = uuidInput;
        this.usernameInput = usernameInput;
        this.passwordContainer = passwordContainer;
        this.passwordIconView = passwordIconView;
        this.passwordArrowView = passwordArrowView;
        this.usernameContainer = usernameContainer;
        this.usernameIconView = usernameIconView;
        this.uuidContainer = uuidContainer;
        this.uuidIconView = uuidIconView;
        this.uuidArrowView = uuidArrowView;
    }

    /**
     * Both branches return the same thing: whether any dirty bit is still waiting for
     * executeBindings to consume it.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch(switchId) {
            case 0: {
                synchronized(this) {
                    return dirtyFlags != 0;
                }
            }
            default: {
                synchronized(this) {
                    return dirtyFlags != 0;
                }
            }
        }
    }

    /**
     * Maps an observed LiveData change back to its dirty bit: local field id n becomes bit 1 << n.
     * Id 0 is the config, 1 the username, 2 isConnected, 3 the app resources, 4 the uuid, 5 the
     * labels and 6 the password. Only operationFlag 0 marks a bit and returns true. Any other flag
     * or id returns false and leaves the mask untouched. The two switchId branches are identical.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        switch(switchId) {
            case 0: {
                // This is returned from inside the synchronized block, so the bit is set while the
                // lock is held.
                boolean handled = true;
                switch(localFieldId) {
                    case 0: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 1L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 1: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 2L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 2: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 4L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 3: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 8L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 4: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 0x10L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 5: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 0x20L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 6: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 0x40L;
                                return handled;
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return false;
            }
            // Same mapping as the branch above. Field id 3 (app resources), for example, still
            // sets 0x8, which the style mask 0x1808 and the mode mask 0x1889 both include.
            default: {
                boolean handled = true;
                switch(localFieldId) {
                    case 0: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 1L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 1: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 2L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 2: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 4L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 3: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 8L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 4: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 0x10L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 5: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 0x20L;
                                return handled;
                            }
                        }
                        break;
                    }
                    case 6: {
                        if(operationFlag == 0) {
                            synchronized(this) {
                                dirtyFlags |= 0x40L;
                                return handled;
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Stores the presenter, marks 0x400, and requests a rebind. Bit 0x400 appears in the masks
     * 0x1402, 0x1410 and 0x1440, so all three input texts are re-read from the new presenter's
     * LiveData. Both branches do the same work.
     */
    public final void setPresenter(AccountViewModel presenter) {
        switch(switchId) {
            case 0: {
                this.presenter = presenter;
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                notifyPropertyChanged(9);
                requestRebind();
                break;
            }
            default: {
                this.presenter = presenter;
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                notifyPropertyChanged(9);
                requestRebind();
            }
        }
    }

    /**
     * Inflates home_native with no parent and without attaching it, then binds it with
     * DEFAULT_VARIANT. The caller must add the root view to its own hierarchy.
     */
    public static ConnectionBinding inflate(LayoutInflater inflater) {
        return new ConnectionBinding(inflater.inflate(R.layout.home_native, null, false), DEFAULT_VARIANT);
    }

    public final TextViewModel getStatusViewModel() {
        return viewModel;
    }

    /**
     * Bit 0x200 is part of the hint mask 0x1220, the button mask 0x1324 and the title mask 0x12a1,
     * because all three read labels from this model's textResult.
     */
    public final void setStatusViewModel(TextViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    public final ConfigViewModel getVpnViewModel() {
        return accountViewModel;
    }

    /**
     * Bit 0x80 is part of the title mask 0x12a1, the credential mask 0x1081 and the mode mask
     * 0x1889, so swapping the model re-reads the config for all of them.
     */
    public final void setVpnViewModel(ConfigViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final MainViewModel getMainViewModel() {
        return connectionViewModel;
    }

    /**
     * Bit 0x100 is part of the button mask 0x1324 and the enabled mask 0x1104, so both the
     * start/stop label and the input enabled state follow the new model's isConnected.
     */
    public final void setMainViewModel(MainViewModel connectionViewModel) {
        this.connectionViewModel = connectionViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    public final AppConfigViewModel getSettingsViewModel() {
        return viewModelState;
    }

    /**
     * Bit 0x800 reaches the style mask 0x1808 and the mode mask 0x1889. A new settings model
     * therefore reapplies every colour, radius and button visibility.
     */
    public final void setSettingsViewModel(AppConfigViewModel viewModelState) {
        this.viewModelState = viewModelState;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * The click ids come from the listeners built in the constructor. Each case reads the current
     * view model field at click time, so a model set after binding is used at once. A click does
     * nothing while that model is null. Ids with no case are ignored.
     */
    @Override
    public final void handleClick(int viewId) {
        switch(switchId) {
            case 0: {
                switch(viewId) {
                    // Id 1 is the only click routed to the ConfigViewModel rather than the
                    // MainViewModel. It is attached to menuContainer in both variants.
                    case 1: {
                        ConfigViewModel vm = this.accountViewModel;
                        if(vm != null) {
                            ConsumableEvent e = new ConsumableEvent(null);
                            vm.showDialogEvent.setValue(e);
                        }
                        break;
                    }
                    // The start button toggles: while connected it posts stopByUser (stop), and
                    // otherwise it posts startByUser (start). Nothing is posted when isConnected itself
                    // is null.
                    case 5: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            MutableLiveData connectedLive = vm.isConnected;
                            if(connectedLive != null) {
                                if((Boolean) connectedLive.getValue()) {
                                    ConsumableEvent pe = new ConsumableEvent(null);
                                    vm.stopByUser.setValue(pe);
                                }
                                else {
                                    ConsumableEvent ce = new ConsumableEvent(null);
                                    vm.startByUser.setValue(ce);
                                }
                            }
                        }
                        break;
                    }
                    // Id 6 is attached to protocolContainer, whose visibility follows
                    // APP_BTN_UPDATE_ENABLED.
                    case 6: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.startAppUpdate.setValue(evt);
                        }
                        break;
                    }
                    // Id 7 is attached to serverContainer, whose visibility follows
                    // APP_BTN_LOGGER_ENABLED.
                    case 7: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.showLoggerDialog.setValue(evt);
                        }
                        break;
                    }
                    // Id 8 is attached to hostContainer, whose visibility follows
                    // APP_BTN_PAGE_ENABLED.
                    case 8: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.openWebView.setValue(evt);
                        }
                        break;
                    }
                    // Id 9 is attached to portContainer, whose visibility follows
                    // APP_BTN_MENU_ENABLED.
                    case 9: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.showMenuDialog.setValue(evt);
                        }
                        break;
                    }
                    default: {
                    }
                }
                break;
            }
            // Same routing as the switchId 0 branch. Only the fields that carry each id differ
            // between the variants.
            default: {
                switch(viewId) {
                    case 1: {
                        ConfigViewModel vm = this.accountViewModel;
                        if(vm != null) {
                            ConsumableEvent e = new ConsumableEvent(null);
                            vm.showDialogEvent.setValue(e);
                        }
                        break;
                    }
                    // The same start or stop toggle as in the other branch, decided by the
                    // isConnected value at the moment of the click.
                    case 5: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            MutableLiveData connectedLive = vm.isConnected;
                            if(connectedLive != null) {
                                if((Boolean) connectedLive.getValue()) {
                                    ConsumableEvent pe = new ConsumableEvent(null);
                                    vm.stopByUser.setValue(pe);
                                }
                                else {
                                    ConsumableEvent ce = new ConsumableEvent(null);
                                    vm.startByUser.setValue(ce);
                                }
                            }
                        }
                        break;
                    }
                    case 6: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.startAppUpdate.setValue(evt);
                        }
                        break;
                    }
                    case 7: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.showLoggerDialog.setValue(evt);
                        }
                        break;
                    }
                    case 8: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.openWebView.setValue(evt);
                        }
                        break;
                    }
                    case 9: {
                        MainViewModel vm = this.connectionViewModel;
                        if(vm != null) {
                            ConsumableEvent evt = new ConsumableEvent(null);
                            vm.showMenuDialog.setValue(evt);
                        }
                        break;
                    }
                    default: {
                    }
                }
            }
        }
    }

    /**
     * Receives the text ids 2, 3 and 4 from the watchers and forwards the new text to the
     * presenter. Edits are dropped while no presenter is set. Because the presenter's username,
     * password and uuid LiveData are observed, an update can come back through onFieldChange and
     * be written into the same input.
     */
    @Override
    public final void handleTextChanged(int viewId, String value) {
        switch(switchId) {
            case 0: {
                switch(viewId) {
                    case 2: {
                        AccountViewModel p = this.presenter;
                        if(p != null) {
                            p.updateUsername(value);
                        }
                        break;
                    }
                    case 3: {
                        AccountViewModel p = this.presenter;
                        if(p != null) {
                            p.updatePassword(value);
                        }
                        break;
                    }
                    case 4: {
                        AccountViewModel p = this.presenter;
                        if(p != null) {
                            p.updateUuid(value);
                        }
                        break;
                    }
                    default: {
                    }
                }
                break;
            }
            default: {
                switch(viewId) {
                    case 2: {
                        AccountViewModel p = this.presenter;
                        if(p != null) {
                            p.updateUsername(value);
                        }
                        break;
                    }
                    case 3: {
                        AccountViewModel p = this.presenter;
                        if(p != null) {
                            p.updatePassword(value);
                        }
                        break;
                    }
                    case 4: {
                        AccountViewModel p = this.presenter;
                        if(p != null) {
                            p.updateUuid(value);
                        }
                        break;
                    }
                    default: {
                    }
                }
            }
        }
    }

    /**
     * The binding pass for switchId 0. It works in three stages. First it takes a snapshot of the
     * mask and clears it. Then it computes a value for each group whose mask intersects the
     * snapshot, setting extra derived bits in the local copy so later groups know which branch to
     * load. Finally it writes only the groups whose mask matched. Changes made while it runs land
     * in the fresh dirtyFlags and trigger another pass.
     */
    private final void executeBindingsInternal() {
        long dirty;
        // Reading and zeroing under the same lock means a bit set by onFieldChange or a setter on
        // another thread is either in this snapshot or left for the next pass, never lost.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each model field is read once, so one pass works against a single set of models even if
        // a setter runs concurrently.
        ConfigViewModel vm = this.accountViewModel;
        MainViewModel cm = this.connectionViewModel;
        TextViewModel tvm = this.viewModel;
        AccountViewModel presenter = this.presenter;
        AppConfigViewModel stateVm = this.viewModelState;
        // 0x12a1 is 0x1000 | 0x200 | 0x80 | 0x20 | 0x1: full rebind, label model, config model,
        // labels changed and config changed. These are the inputs of the title, so the config is
        // loaded whenever the title may change.
        long dirtyConfig = dirty & 0x12a1L;
        // 8 is View.GONE and 0 is View.VISIBLE. The visibility results below use only these two
        // values.
        int gone = 8;
        Config config;
        CharSequence name;
        boolean hasName;
        boolean noConfig;
        int uuidVisibility;
        MutableLiveData configLive;
        if(dirtyConfig != 0L) {
            if(vm != null) {
                configLive = vm.currentConfigLiveData;
            } else {
                configLive = null;
            }
            // Registers the config LiveData as local field 0, so its next change reaches
            // onFieldChange as id 0 and sets bit 0x1.
            observeLiveData(0, configLive);
            if(configLive != null) {
                config = (Config) configLive.getValue();
            } else {
                config = null;
            }
            if(config != null) {
                name = config.getName();
            } else {
                name = null;
            }
            // These derived bits choose the title source. 0x40000000 means the config has a name
            // to show. 0x20000000 means there is no name, which later enables the
            // LBL_CHOOSE_CONFIG lookup inside the 0x21800000 block.
            hasName = name != null;
            if(dirtyConfig != 0L) {
                if(hasName) {
                    dirty |= 0x40000000L;
                } else {
                    dirty |= 0x20000000L;
                }
            }
            // 0x1081 is 0x1000 | 0x80 | 0x1. Only these bits can change which credential
            // containers are visible, because a label or model change elsewhere does not affect
            // the config's required flags.
            long dirtyRequired = dirty & 0x1081L;
            if(dirtyRequired != 0L) {
                noConfig = config == null;
                if(dirtyRequired != 0L) {
                    // With no config, 0x440000 is set. With a config, 0x220000 (0x200000 |
                    // 0x20000) is set, and those two bits later let the 0x400220000 block call
                    // requiredUsername and requiredPassword.
                    dirty |= noConfig ? 4456448L : 2228224L;
                }
                boolean requiredUuid;
                if(config != null) {
                    requiredUuid = config.requiredUuid();
                } else {
                    requiredUuid = false;
                }
                if((dirty & 0x1081L) != 0L) {
                    dirty |= requiredUuid ? 4294967296L : 2147483648L;
                }
                // The uuid container is shown only when the config asks for it. With no config,
                // requiredUuid stays false, so the uuid container is GONE while username and
                // password are forced visible below.
                if(requiredUuid) {
                    uuidVisibility = 0;
                } else {
                    uuidVisibility = 8;
                }
            } else {
                // The zero placeholders in this else and the one below are never written to views,
                // because the final apply step is gated by the same mask that skipped this work.
                uuidVisibility = 0;
                noConfig = false;
            }
        } else {
            uuidVisibility = 0;
            hasName = false;
            noConfig = false;
            configLive = null;
            config = null;
            name = null;
        }
        // 0x1324 is 0x1000 | 0x200 | 0x100 | 0x20 | 0x4. It covers everything that affects the
        // start button text: the connection state and the labels it is taken from.
        long dirtyConnected = dirty & 0x1324L;
        boolean notConnected;
        boolean inputsEnabled;
        if(dirtyConnected != 0L) {
            MutableLiveData connectedLive;
            if(cm != null) {
                connectedLive = cm.isConnected;
            } else {
                connectedLive = null;
            }
            // Registers isConnected as local field 2, so a connect or disconnect sets bit 0x4 and
            // reruns only the button, label and enabled groups.
            observeLiveData(2, connectedLive);
            boolean connected = BindingHolder.unboxBoolean(connectedLive != null ? (Boolean) connectedLive.getValue() : null);
            notConnected = !connected;
            // Bit 0x1000000 requests the LBL_BTN_START label and 0x800000 the LBL_BTN_STOP label.
            // Only one is looked up, and the 0x21800000 block checks which.
            if(dirtyConnected != 0L) {
                if(!connected) {
                    dirty |= 0x1000000L;
                } else {
                    dirty |= 0x800000L;
                }
            }
            // 0x1104 leaves out the label bits, so the enabled state is written only when the
            // connection or its model changes. The inputs accept edits only while not connected.
            if((dirty & 0x1104L) != 0L) {
                inputsEnabled = notConnected;
            } else {
                inputsEnabled = false;
            }
        } else {
            inputsEnabled = false;
            notConnected = false;
        }
        CharSequence usernameHint;
        CharSequence uuidHint;
        CharSequence passwordHint;
        MutableLiveData labelsLive;
        LabelMap labels;
        // 0x1220 covers the inputs of the three hints: full rebind, a new label model, or a new
        // textResult value.
        if((dirty & 0x1220L) != 0L) {
            if(tvm != null) {
                labelsLive = tvm.textResult;
            } else {
                labelsLive = null;
            }
            // Registers textResult as local field 5. Bit 0x20 then reaches the hint, button and
            // title masks together, since all of them read labels.
            observeLiveData(5, labelsLive);
            if(labelsLive != null) {
                labels = (LabelMap) labelsLive.getValue();
            } else {
                labels = null;
            }
            LabelText usernameLabel;
            LabelText passwordLabel;
            LabelText uuidLabel;
            if(labels != null) {
                // Each lookup passes a key and a fallback string from the view's own resources
                // into getLabel, and the hint is taken from the returned LabelText's getText.
                // While textResult has no value, all three hints become null.
                usernameLabel = labels.getLabel("LBL_USERNAME", usernameInput.getResources().getString(2131689506));
                passwordLabel = labels.getLabel("LBL_PASSWORD", passwordInput.getResources().getString(2131689505));
                uuidLabel = labels.getLabel("LBL_UUID", uuidInput.getResources().getString(2131689507));
            } else {
                passwordLabel = null;
                uuidLabel = null;
                usernameLabel = null;
            }
            if(usernameLabel != null) {
                usernameHint = usernameLabel.getText();
            } else {
                usernameHint = null;
            }
            if(passwordLabel != null) {
                passwordHint = passwordLabel.getText();
            } else {
                passwordHint = null;
            }
            if(uuidLabel != null) {
                uuidHint = uuidLabel.getText();
            } else {
                uuidHint = null;
            }
        } else {
            passwordHint = null;
            uuidHint = null;
            usernameHint = null;
            labelsLive = null;
            labels = null;
        }
        String usernameText;
        String uuidText;
        String passwordText;
        // 0x1452 joins the three per-input masks, each made of 0x1000, the presenter bit 0x400 and
        // that input's own field bit. A username change (0x2), for example, re-reads only the
        // username.
        if((dirty & 0x1452L) != 0L) {
            if((dirty & 0x1402L) != 0L) {
                MutableLiveData usernameLive;
                if(presenter != null) {
                    usernameLive = presenter.username;
                } else {
                    usernameLive = null;
                }
                // Each input is registered under its own local field id: 1 for username, 4 for
                // uuid and 6 for password. That lets onFieldChange dirty exactly one input.
                observeLiveData(1, usernameLive);
                if(usernameLive != null) {
                    usernameText = (String) usernameLive.getValue();
                } else {
                    usernameText = null;
                }
            } else {
                usernameText = null;
            }
            if((dirty & 0x1410L) != 0L) {
                MutableLiveData uuidLive;
                if(presenter != null) {
                    uuidLive = presenter.uuid;
                } else {
                    uuidLive = null;
                }
                observeLiveData(4, uuidLive);
                if(uuidLive != null) {
                    uuidText = (String) uuidLive.getValue();
                } else {
                    uuidText = null;
                }
            } else {
                uuidText = null;
            }
            if((dirty & 0x1440L) != 0L) {
                MutableLiveData passwordLive;
                if(presenter != null) {
                    passwordLive = presenter.password;
                } else {
                    passwordLive = null;
                }
                observeLiveData(6, passwordLive);
                if(passwordLive != null) {
                    passwordText = (String) passwordLive.getValue();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }
        } else {
            uuidText = null;
            passwordText = null;
            usernameText = null;
        }
        int loggerVisibility;
        int iconColor;
        int buttonRadius;
        int pageVisibility;
        int updateVisibility;
        int menuVisibility;
        boolean showConnectionMode;
        int textColor;
        int buttonColor;
        int inputColor;
        int inputRadius;
        int borderColor;
        // 0x1889 is 0x1000 | 0x800 | 0x80 | 0x8 | 0x1. The resources are loaded for the style
        // group and also for the connection-mode text, which additionally depends on the config
        // bits 0x80 and 0x1.
        if((dirty & 0x1889L) != 0L) {
            MutableLiveData resourcesLive;
            if(stateVm != null) {
                resourcesLive = stateVm.appConfigState;
            } else {
                resourcesLive = null;
            }
            // Registers appConfigState as local field 3, whose bit 0x8 sits in both 0x1808 and
            // 0x1889.
            observeLiveData(3, resourcesLive);
            AppResources resources;
            if(resourcesLive != null) {
                resources = (AppResources) resourcesLive.getValue();
            } else {
                resources = null;
            }
            // 0x1808 is the style group alone. It leaves out the config bits, so a config change
            // reloads resources only to recompute the mode flag, not every colour.
            long dirtyStyle = dirty & 0x1808L;
            if(dirtyStyle != 0L) {
                ResourceValue buttonRadiusValue;
                ResourceValue loggerEnabledValue;
                ResourceValue menuEnabledValue;
                ResourceValue buttonColorValue;
                ResourceValue updateEnabledValue;
                ResourceValue inputColorValue;
                ResourceValue inputRadiusValue;
                ResourceValue borderColorValue;
                ResourceValue iconColorValue;
                ResourceValue pageEnabledValue;
                ResourceValue textColorValue;
                if(resources != null) {
                    // The button toggles are read with a default: true for logger, menu and
                    // update, and false for page. With resources present but no value under a key,
                    // the logger, menu and update containers still show and the page container
                    // stays hidden.
                    iconColorValue = resources.getColor("APP_ICON_COLOR");
                    buttonRadiusValue = resources.getInt("APP_BUTTON_RADIUS");
                    loggerEnabledValue = resources.getBoolean("APP_BTN_LOGGER_ENABLED", true);
                    menuEnabledValue = resources.getBoolean("APP_BTN_MENU_ENABLED", true);
                    buttonColorValue = resources.getColor("APP_BUTTON_COLOR");
                    updateEnabledValue = resources.getBoolean("APP_BTN_UPDATE_ENABLED", true);
                    pageEnabledValue = resources.getBoolean("APP_BTN_PAGE_ENABLED", false);
                    inputColorValue = resources.getColor("APP_INPUT_COLOR");
                    inputRadiusValue = resources.getInt("APP_INPUT_RADIUS");
                    borderColorValue = resources.getColor("APP_BORDER_COLOR");
                    textColorValue = resources.getColor("APP_TEXT_COLOR");
                } else {
                    iconColorValue = null;
                    textColorValue = null;
                    loggerEnabledValue = null;
                    pageEnabledValue = null;
                    buttonRadiusValue = null;
                    menuEnabledValue = null;
                    buttonColorValue = null;
                    updateEnabledValue = null;
                    inputColorValue = null;
                    inputRadiusValue = null;
                    borderColorValue = null;
                }
                String iconColorString = iconColorValue != null ? (String) iconColorValue.getValue() : null;
                Integer buttonRadiusInt = buttonRadiusValue != null ? (Integer) buttonRadiusValue.getValue() : null;
                Boolean loggerEnabled = loggerEnabledValue != null ? (Boolean) loggerEnabledValue.getValue() : null;
                Boolean menuEnabled = menuEnabledValue != null ? (Boolean) menuEnabledValue.getValue() : null;
                String buttonColorString;
                if(buttonColorValue != null) {
                    buttonColorString = (String) buttonColorValue.getValue();
                } else {
                    buttonColorString = null;
                }
                Boolean updateEnabled = updateEnabledValue != null ? (Boolean) updateEnabledValue.getValue() : null;
                Boolean pageEnabled = pageEnabledValue != null ? (Boolean) pageEnabledValue.getValue() : null;
                String inputColorString;
                if(inputColorValue != null) {
                    inputColorString = (String) inputColorValue.getValue();
                } else {
                    inputColorString = null;
                }
                Integer inputRadiusInt = inputRadiusValue != null ? (Integer) inputRadiusValue.getValue() : null;
                String borderColorString;
                if(borderColorValue != null) {
                    borderColorString = (String) borderColorValue.getValue();
                } else {
                    borderColorString = null;
                }
                String textColorString;
                if(textColorValue != null) {
                    textColorString = (String) textColorValue.getValue();
                } else {
                    textColorString = null;
                }
                // Missing or unparsable colour strings fall back through ColorParser: white for
                // icons and text, the same fallback for buttons and inputs, and transparent for
                // borders.
                iconColor = ColorParser.parse(iconColorString, "#FFFFFF");
                buttonRadius = BindingHolder.unboxInt(buttonRadiusInt);
                boolean showLogger = BindingHolder.unboxBoolean(loggerEnabled);
                boolean showMenu = BindingHolder.unboxBoolean(menuEnabled);
                buttonColor = ColorParser.parse(buttonColorString, "#1d242e73");
                boolean showUpdate = BindingHolder.unboxBoolean(updateEnabled);
                boolean showPage = BindingHolder.unboxBoolean(pageEnabled);
                inputColor = ColorParser.parse(inputColorString, "#1d242e73");
                inputRadius = BindingHolder.unboxInt(inputRadiusInt);
                borderColor = ColorParser.parse(borderColorString, "#00000000");
                textColor = ColorParser.parse(textColorString, "#FFFFFF");
                // These derived bits record each toggle's outcome. For example,
                // APP_BTN_PAGE_ENABLED true sets 0x10000 and false sets 0x8000.
                if(dirtyStyle != 0L) {
                    dirty |= showLogger ? 67108864L : 33554432L;
                }
                if((dirty & 0x1808L) != 0L) {
                    dirty |= showMenu ? 68719476736L : 34359738368L;
                }
                if((dirty & 0x1808L) != 0L) {
                    dirty |= showUpdate ? 1048576L : 524288L;
                }
                if((dirty & 0x1808L) != 0L) {
                    dirty |= showPage ? 65536L : 32768L;
                }
                // With showLogger false and showMenu true, the logger container gets 8 (GONE) and
                // the menu container gets 0 (VISIBLE).
                loggerVisibility = showLogger ? 0 : 8;
                menuVisibility = showMenu ? 0 : 8;
                pageVisibility = showPage ? 0 : 8;
                updateVisibility = showUpdate ? 0 : 8;
            } else {
                textColor = 0;
                borderColor = 0;
                updateVisibility = 0;
                buttonRadius = 0;
                inputRadius = 0;
                loggerVisibility = 0;
                menuVisibility = 0;
                pageVisibility = 0;
                iconColor = 0;
                buttonColor = 0;
                inputColor = 0;
            }
            // This flag is computed whenever the 0x1889 group runs, including config-only changes,
            // because the status text needs both the flag and the config's mode name.
            ResourceValue connectionModeValue;
            if(resources != null) {
                connectionModeValue = resources.getBoolean("APP_SHOW_CONNECTION_MODE", false);
            } else {
                connectionModeValue = null;
            }
            showConnectionMode = BindingHolder.unboxBoolean(connectionModeValue != null ? (Boolean) connectionModeValue.getValue() : null);
            // Bit 0x400000000 lets the next block fetch the mode name. Without it, modeName stays
            // null and the status text is cleared.
            if((dirty & 0x1889L) != 0L) {
                if(showConnectionMode) {
                    dirty |= 0x400000000L;
                } else {
                    dirty |= 0x200000000L;
                }
            }
        } else {
            inputRadius = 0;
            iconColor = 0;
            buttonRadius = 0;
            updateVisibility = 0;
            buttonColor = 0;
            textColor = 0;
            inputColor = 0;
            menuVisibility = 0;
            pageVisibility = 0;
            borderColor = 0;
            loggerVisibility = 0;
            showConnectionMode = false;
        }
        boolean requiredPassword;
        String modeName;
        boolean requiredUsername;
        // This block runs when a config is present (0x220000) or connection mode is shown
        // (0x400000000). The config is fetched again because the first block may have been
        // skipped: a resources-only change (0x8) misses 0x12a1, for example, and leaves configLive
        // null.
        if((dirty & 0x400220000L) != 0L) {
            if(vm != null) {
                configLive = vm.currentConfigLiveData;
            }
            observeLiveData(0, configLive);
            if(configLive != null) {
                config = (Config) configLive.getValue();
            }
            // requiredUsername and requiredPassword are read only when a config exists (bits
            // 0x200000 and 0x20000). If no config exists, both stay false here until the
            // required-fields block forces them true.
            if((dirty & 0x200000L) != 0L && config != null) {
                requiredUsername = config.requiredUsername();
            } else {
                requiredUsername = false;
            }
            if((dirty & 0x20000L) != 0L && config != null) {
                requiredPassword = config.requiredPassword();
            } else {
                requiredPassword = false;
            }
            if((dirty & 0x400000000L) != 0L && config != null) {
                modeName = config.getModeName();
            } else {
                modeName = null;
            }
        } else {
            requiredUsername = false;
            requiredPassword = false;
            modeName = null;
        }
        CharSequence stopText;
        CharSequence chooseConfigText;
        CharSequence startText;
        // Runs when the start label (0x1000000), the stop label (0x800000) or the choose-config
        // title (0x20000000) is needed. textResult is fetched again because a change to
        // isConnected alone skips the hint block that loaded it first.
        if((dirty & 0x21800000L) != 0L) {
            if(tvm != null) {
                labelsLive = tvm.textResult;
            }
            observeLiveData(5, labelsLive);
            if(labelsLive != null) {
                labels = (LabelMap) labelsLive.getValue();
            }
            if((dirty & 0x1000000L) != 0L) {
                LabelText startLabel;
                if(labels != null) {
                    // Like the hints, each button and title label falls back to a string resource,
                    // read here from the start button's or title's resources.
                    startLabel = labels.getLabel("LBL_BTN_START", startButton.getResources().getString(2131689508));
                } else {
                    startLabel = null;
                }
                if(startLabel != null) {
                    startText = startLabel.getText();
                } else {
                    startText = null;
                }
            } else {
                startText = null;
            }
            if((dirty & 0x800000L) != 0L) {
                LabelText stopLabel;
                if(labels != null) {
                    stopLabel = labels.getLabel("LBL_BTN_STOP", startButton.getResources().getString(2131689509));
                } else {
                    stopLabel = null;
                }
                if(stopLabel != null) {
                    stopText = stopLabel.getText();
                } else {
                    stopText = null;
                }
            } else {
                stopText = null;
            }
            if((dirty & 0x20000000L) != 0L) {
                LabelText chooseConfigLabel;
                if(labels != null) {
                    chooseConfigLabel = labels.getLabel("LBL_CHOOSE_CONFIG", titleText.getResources().getString(2131689523));
                } else {
                    chooseConfigLabel = null;
                }
                if(chooseConfigLabel != null) {
                    chooseConfigText = chooseConfigLabel.getText();
                } else {
                    chooseConfigText = null;
                }
            } else {
                chooseConfigText = null;
            }
        } else {
            startText = null;
            chooseConfigText = null;
            stopText = null;
        }
        // Applies the config's credential requirements. The existing comment overstates the
        // no-config case: username and password are forced visible there, but uuid keeps the value
        // computed earlier.
        long dirtyRequirements = dirty & 0x1081L;
        int usernameVisibility;
        int passwordVisibility;
        if(dirtyRequirements != 0L) {
            // without a selected config all credential fields are shown
            if(noConfig) {
                requiredPassword = true;
            }
            if(noConfig) {
                requiredUsername = true;
            }
            if(dirtyRequirements != 0L) {
                // These bits record the forced or read requirements. Nothing after this point in
                // the pass tests them.
                dirty |= requiredPassword ? 268435456L : 134217728L;
            }
            if((dirty & 0x1081L) != 0L) {
                dirty |= requiredUsername ? 16384L : 8192L;
            }
            if(requiredPassword) {
                passwordVisibility = 0;
            } else {
                passwordVisibility = 8;
            }
            // Example: a config with requiredUsername true, requiredPassword false and
            // requiredUuid true gives username 0, password 8 and uuid 0. With no config, the
            // result is username 0, password 0 and uuid 8.
            usernameVisibility = requiredUsername ? 0 : gone;
        } else {
            passwordVisibility = 0;
            usernameVisibility = 0;
        }
        // One text slot holds both labels. When connected, startText was not looked up (0x1000000
        // is unset), so it takes the stop label. When not connected, the start label stays.
        long dirtyButton = dirty & 0x1324L;
        if(dirtyButton != 0L) {
            if(!notConnected) {
                startText = stopText;
            }
        } else {
            startText = null;
        }
        long dirtyTitle = dirty & 0x12a1L;
        // The config's name wins. When there is no name, or no config, the LBL_CHOOSE_CONFIG label
        // is used. When neither is available, the title is set to null.
        CharSequence titleValue = dirtyTitle != 0L ? !hasName ? chooseConfigText : name : null;
        long dirtyMode = dirty & 0x1889L;
        String modeText;
        if(dirtyMode != 0L) {
            // Shows the config's mode name only when APP_SHOW_CONNECTION_MODE is true. Otherwise
            // the status text is blanked.
            modeText = showConnectionMode ? modeName : "";
        } else {
            modeText = null;
        }
        // Applies the whole style in one group. The four action containers take their visibility
        // from the toggles: serverContainer from the logger flag, portContainer from menu,
        // hostContainer from page and protocolContainer from update. Their clicks route to the
        // matching dialog or event.
        if((dirty & 0x1808L) != 0L) {
            BindingAdapter.applyImageTint(logoView, textColor);
            serverContainer.setVisibility(loggerVisibility);
            BindingAdapter.applyBackgroundColor(serverContainer, buttonColor);
            // The radius values are widened from int to float, so APP_BUTTON_RADIUS 12 is passed
            // as 12.0 to every button container and the start button.
            float buttonCornerRadius = buttonRadius;
            BindingAdapter.applyCornerRadius(serverContainer, buttonCornerRadius);
            BindingAdapter.applyImageTint(portView, textColor);
            portContainer.setVisibility(menuVisibility);
            BindingAdapter.applyBackgroundColor(portContainer, buttonColor);
            BindingAdapter.applyCornerRadius(portContainer, buttonCornerRadius);
            BindingAdapter.applyImageTint(hostView, textColor);
            hostContainer.setVisibility(pageVisibility);
            BindingAdapter.applyBackgroundColor(hostContainer, buttonColor);
            BindingAdapter.applyCornerRadius(hostContainer, buttonCornerRadius);
            protocolContainer.setVisibility(updateVisibility);
            BindingAdapter.applyBackgroundColor(protocolContainer, buttonColor);
            BindingAdapter.applyCornerRadius(protocolContainer, buttonCornerRadius);
            BindingAdapter.applyImageTint(protocolView, textColor);
            startButton.setTextColor(textColor);
            BindingAdapter.applyBackgroundColor(startButton, buttonColor);
            BindingAdapter.applyCornerRadius(startButton, buttonCornerRadius);
            // The input-style containers, menuContainer and the three credential containers, use
            // the input colour, border colour and input radius rather than the button values.
            BindingAdapter.applyBackgroundColor(menuContainer, inputColor);
            BindingAdapter.applyBorderColor(menuContainer, borderColor);
            float inputCornerRadius = inputRadius;
            BindingAdapter.applyCornerRadius(menuContainer, inputCornerRadius);
            BindingAdapter.applyImageTint(menuIconView, iconColor);
            BindingAdapter.applyImageTint(menuArrowView, iconColor);
            statusText.setTextColor(textColor);
            titleText.setTextColor(textColor);
            passwordInput.setTextColor(textColor);
            passwordInput.setHintTextColor(textColor);
            uuidInput.setTextColor(textColor);
            uuidInput.setHintTextColor(textColor);
            usernameInput.setTextColor(textColor);
            usernameInput.setHintTextColor(textColor);
            BindingAdapter.applyBackgroundColor(passwordContainer, inputColor);
            BindingAdapter.applyBorderColor(passwordContainer, borderColor);
            BindingAdapter.applyCornerRadius(passwordContainer, inputCornerRadius);
            BindingAdapter.applyImageTint(passwordIconView, iconColor);
            BindingAdapter.applyImageTint(passwordArrowView, iconColor);
            BindingAdapter.applyBackgroundColor(usernameContainer, inputColor);
            BindingAdapter.applyBorderColor(usernameContainer, borderColor);
            BindingAdapter.applyCornerRadius(usernameContainer, inputCornerRadius);
            BindingAdapter.applyImageTint(usernameIconView, iconColor);
            BindingAdapter.applyBackgroundColor(uuidContainer, inputColor);
            BindingAdapter.applyBorderColor(uuidContainer, borderColor);
            BindingAdapter.applyCornerRadius(uuidContainer, inputCornerRadius);
            BindingAdapter.applyImageTint(uuidIconView, iconColor);
            BindingAdapter.applyImageTint(uuidArrowView, iconColor);
        }
        // Attaches listeners only on the full rebind. With switchId 0 this gives: serverContainer
        // id 7, portContainer id 9, hostContainer id 8, protocolContainer id 6, startButton id 5,
        // menuContainer id 1. The text watchers give password id 3, uuid id 4 and username id 2,
        // matching the cases in handleClick and handleTextChanged.
        if((dirty & 0x1000L) != 0L) {
            BindingAdapter.bindClick(serverContainer, clickListener4);
            BindingAdapter.bindClick(portContainer, clickListener1);
            BindingAdapter.bindClick(hostContainer, clickListener3);
            BindingAdapter.bindClick(protocolContainer, clickListener5);
            BindingAdapter.bindClick(startButton, clickListener6);
            menuContainer.setOnClickListener(clickListener2);
            BindingAdapter.bindTextWatcher(passwordInput, textWatcher3);
            BindingAdapter.bindTextWatcher(uuidInput, textWatcher2);
            BindingAdapter.bindTextWatcher(usernameInput, textWatcher1);
        }
        // The button text, status text and title are each written only when their own mask
        // matched, so a colour-only change leaves the text alone.
        if(dirtyButton != 0L) {
            ToastUtils.setText(startButton, startText);
        }
        if(dirtyMode != 0L) {
            ToastUtils.setText(statusText, modeText);
        }
        if(dirtyTitle != 0L) {
            ToastUtils.setText(titleText, titleValue);
        }
        // All three inputs share the same enabled state, so while connected none of the
        // credentials can be edited.
        if((dirty & 0x1104L) != 0L) {
            passwordInput.setEnabled(inputsEnabled);
            uuidInput.setEnabled(inputsEnabled);
            usernameInput.setEnabled(inputsEnabled);
        }
        if((dirty & 0x1220L) != 0L) {
            passwordInput.setHint(passwordHint);
            uuidInput.setHint(uuidHint);
            usernameInput.setHint(usernameHint);
        }
        // Each input's text is written only when its own LiveData or the presenter changed, so
        // typing in one field does not rewrite the others.
        if((dirty & 0x1440L) != 0L) {
            ToastUtils.setText(passwordInput, passwordText);
        }
        if((dirty & 0x1410L) != 0L) {
            ToastUtils.setText(uuidInput, uuidText);
        }
        if((dirty & 0x1402L) != 0L) {
            ToastUtils.setText(usernameInput, usernameText);
        }
        // The three credential containers are always set together, because one config change can
        // alter all three.
        if((dirty & 0x1081L) != 0L) {
            passwordContainer.setVisibility(passwordVisibility);
            usernameContainer.setVisibility(usernameVisibility);
            uuidContainer.setVisibility(uuidVisibility);
        }
    }

    /**
     * Dispatches on switchId. A value of 0 uses executeBindingsInternal. Any other value runs the
     * inlined copy below, which computes the same values but attaches the switchId 1 listener
     * table and calls BindingAdapter.registerView on each interactive view.
     */
    @Override
    public final void executeBindings() {
        switch(switchId) {
            case 0: {
                executeBindingsInternal();
                return;
            }
            default: {
                // This copy follows executeBindingsInternal step for step: the same snapshot under
                // the lock, the same masks and the same derived bits. Changes to the binding logic
                // have to be made in both.
                long dirty;
                synchronized(this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ConfigViewModel vm = this.accountViewModel;
                MainViewModel cm = this.connectionViewModel;
                TextViewModel tvm = this.viewModel;
                AccountViewModel presenter = this.presenter;
                AppConfigViewModel stateVm = this.viewModelState;
                // Same title inputs as 0x12a1 in the other path. Config-driven title, credential
                // visibility and mode text all start from this load.
                long dirtyConfig = dirty & 0x12a1L;
                int gone = 8;
                Config config;
                CharSequence name;
                boolean hasName;
                boolean noConfig;
                int uuidVisibility;
                MutableLiveData configLive;
                if(dirtyConfig != 0L) {
                    if(vm != null) {
                        configLive = vm.currentConfigLiveData;
                    } else {
                        configLive = null;
                    }
                    observeLiveData(0, configLive);
                    if(configLive != null) {
                        config = (Config) configLive.getValue();
                    } else {
                        config = null;
                    }
                    if(config != null) {
                        name = config.getName();
                    } else {
                        name = null;
                    }
                    hasName = name != null;
                    if(dirtyConfig != 0L) {
                        if(hasName) {
                            dirty |= 0x40000000L;
                        } else {
                            dirty |= 0x20000000L;
                        }
                    }
                    long dirtyRequired = dirty & 0x1081L;
                    if(dirtyRequired != 0L) {
                        noConfig = config == null;
                        if(dirtyRequired != 0L) {
                            dirty |= noConfig ? 4456448L : 2228224L;
                        }
                        boolean requiredUuid;
                        if(config != null) {
                            requiredUuid = config.requiredUuid();
                        } else {
                            requiredUuid = false;
                        }
                        if((dirty & 0x1081L) != 0L) {
                            dirty |= requiredUuid ? 4294967296L : 2147483648L;
                        }
                        if(requiredUuid) {
                            uuidVisibility = 0;
                        } else {
                            uuidVisibility = 8;
                        }
                    } else {
                        uuidVisibility = 0;
                        noConfig = false;
                    }
                } else {
                    uuidVisibility = 0;
                    hasName = false;
                    noConfig = false;
                    configLive = null;
                    config = null;
                    name = null;
                }
                // The same connection group. Connected sets 0x800000 so the stop label is fetched,
                // and not connected sets 0x1000000 for the start label.
                long dirtyConnected = dirty & 0x1324L;
                boolean notConnected;
                boolean inputsEnabled;
                if(dirtyConnected != 0L) {
                    MutableLiveData connectedLive;
                    if(cm != null) {
                        connectedLive = cm.isConnected;
                    } else {
                        connectedLive = null;
                    }
                    observeLiveData(2, connectedLive);
                    boolean connected = BindingHolder.unboxBoolean(connectedLive != null ? (Boolean) connectedLive.getValue() : null);
                    notConnected = !connected;
                    if(dirtyConnected != 0L) {
                        if(!connected) {
                            dirty |= 0x1000000L;
                        } else {
                            dirty |= 0x800000L;
                        }
                    }
                    if((dirty & 0x1104L) != 0L) {
                        inputsEnabled = notConnected;
                    } else {
                        inputsEnabled = false;
                    }
                } else {
                    inputsEnabled = false;
                    notConnected = false;
                }
                CharSequence usernameHint;
                CharSequence uuidHint;
                CharSequence passwordHint;
                MutableLiveData labelsLive;
                LabelMap labels;
                // Hints again come from textResult, local field 5, with string-resource fallbacks
                // when a key is missing from the LabelMap.
                if((dirty & 0x1220L) != 0L) {
                    if(tvm != null) {
                        labelsLive = tvm.textResult;
                    } else {
                        labelsLive = null;
                    }
                    observeLiveData(5, labelsLive);
                    if(labelsLive != null) {
                        labels = (LabelMap) labelsLive.getValue();
                    } else {
                        labels = null;
                    }
                    LabelText usernameLabel;
                    LabelText passwordLabel;
                    LabelText uuidLabel;
                    if(labels != null) {
                        usernameLabel = labels.getLabel("LBL_USERNAME", usernameInput.getResources().getString(2131689506));
                        passwordLabel = labels.getLabel("LBL_PASSWORD", passwordInput.getResources().getString(2131689505));
                        uuidLabel = labels.getLabel("LBL_UUID", uuidInput.getResources().getString(2131689507));
                    } else {
                        passwordLabel = null;
                        uuidLabel = null;
                        usernameLabel = null;
                    }
                    if(usernameLabel != null) {
                        usernameHint = usernameLabel.getText();
                    } else {
                        usernameHint = null;
                    }
                    if(passwordLabel != null) {
                        passwordHint = passwordLabel.getText();
                    } else {
                        passwordHint = null;
                    }
                    if(uuidLabel != null) {
                        uuidHint = uuidLabel.getText();
                    } else {
                        uuidHint = null;
                    }
                } else {
                    passwordHint = null;
                    uuidHint = null;
                    usernameHint = null;
                    labelsLive = null;
                    labels = null;
                }
                String usernameText;
                String uuidText;
                String passwordText;
                // Per-input loading under local fields 1, 4 and 6, each gated by its own mask, as
                // in the switchId 0 path.
                if((dirty & 0x1452L) != 0L) {
                    if((dirty & 0x1402L) != 0L) {
                        MutableLiveData usernameLive;
                        if(presenter != null) {
                            usernameLive = presenter.username;
                        } else {
                            usernameLive = null;
                        }
                        observeLiveData(1, usernameLive);
                        if(usernameLive != null) {
                            usernameText = (String) usernameLive.getValue();
                        } else {
                            usernameText = null;
                        }
                    } else {
                        usernameText = null;
                    }
                    if((dirty & 0x1410L) != 0L) {
                        MutableLiveData uuidLive;
                        if(presenter != null) {
                            uuidLive = presenter.uuid;
                        } else {
                            uuidLive = null;
                        }
                        observeLiveData(4, uuidLive);
                        if(uuidLive != null) {
                            uuidText = (String) uuidLive.getValue();
                        } else {
                            uuidText = null;
                        }
                    } else {
                        uuidText = null;
                    }
                    if((dirty & 0x1440L) != 0L) {
                        MutableLiveData passwordLive;
                        if(presenter != null) {
                            passwordLive = presenter.password;
                        } else {
                            passwordLive = null;
                        }
                        observeLiveData(6, passwordLive);
                        if(passwordLive != null) {
                            passwordText = (String) passwordLive.getValue();
                        } else {
                            passwordText = null;
                        }
                    } else {
                        passwordText = null;
                    }
                } else {
                    uuidText = null;
                    passwordText = null;
                    usernameText = null;
                }
                int loggerVisibility;
                int iconColor;
                int buttonRadius;
                int pageVisibility;
                int updateVisibility;
                int menuVisibility;
                boolean showConnectionMode;
                int textColor;
                int buttonColor;
                int inputColor;
                int inputRadius;
                int borderColor;
                // The resources group: style values when 0x1808 matched, and always the
                // connection-mode flag that the status text needs.
                if((dirty & 0x1889L) != 0L) {
                    MutableLiveData resourcesLive;
                    if(stateVm != null) {
                        resourcesLive = stateVm.appConfigState;
                    } else {
                        resourcesLive = null;
                    }
                    observeLiveData(3, resourcesLive);
                    AppResources resources;
                    if(resourcesLive != null) {
                        resources = (AppResources) resourcesLive.getValue();
                    } else {
                        resources = null;
                    }
                    long dirtyStyle = dirty & 0x1808L;
                    if(dirtyStyle != 0L) {
                        ResourceValue buttonRadiusValue;
                        ResourceValue loggerEnabledValue;
                        ResourceValue menuEnabledValue;
                        ResourceValue buttonColorValue;
                        ResourceValue updateEnabledValue;
                        ResourceValue inputColorValue;
                        ResourceValue inputRadiusValue;
                        ResourceValue borderColorValue;
                        ResourceValue iconColorValue;
                        ResourceValue pageEnabledValue;
                        ResourceValue textColorValue;
                        if(resources != null) {
                            iconColorValue = resources.getColor("APP_ICON_COLOR");
                            buttonRadiusValue = resources.getInt("APP_BUTTON_RADIUS");
                            loggerEnabledValue = resources.getBoolean("APP_BTN_LOGGER_ENABLED", true);
                            menuEnabledValue = resources.getBoolean("APP_BTN_MENU_ENABLED", true);
                            buttonColorValue = resources.getColor("APP_BUTTON_COLOR");
                            updateEnabledValue = resources.getBoolean("APP_BTN_UPDATE_ENABLED", true);
                            pageEnabledValue = resources.getBoolean("APP_BTN_PAGE_ENABLED", false);
                            inputColorValue = resources.getColor("APP_INPUT_COLOR");
                            inputRadiusValue = resources.getInt("APP_INPUT_RADIUS");
                            borderColorValue = resources.getColor("APP_BORDER_COLOR");
                            textColorValue = resources.getColor("APP_TEXT_COLOR");
                        } else {
                            iconColorValue = null;
                            textColorValue = null;
                            loggerEnabledValue = null;
                            pageEnabledValue = null;
                            buttonRadiusValue = null;
                            menuEnabledValue = null;
                            buttonColorValue = null;
                            updateEnabledValue = null;
                            inputColorValue = null;
                            inputRadiusValue = null;
                            borderColorValue = null;
                        }
                        String iconColorString = iconColorValue != null ? (String) iconColorValue.getValue() : null;
                        Integer buttonRadiusInt = buttonRadiusValue != null ? (Integer) buttonRadiusValue.getValue() : null;
                        Boolean loggerEnabled = loggerEnabledValue != null ? (Boolean) loggerEnabledValue.getValue() : null;
                        Boolean menuEnabled = menuEnabledValue != null ? (Boolean) menuEnabledValue.getValue() : null;
                        String buttonColorString;
                        if(buttonColorValue != null) {
                            buttonColorString = (String) buttonColorValue.getValue();
                        } else {
                            buttonColorString = null;
                        }
                        Boolean updateEnabled = updateEnabledValue != null ? (Boolean) updateEnabledValue.getValue() : null;
                        Boolean pageEnabled = pageEnabledValue != null ? (Boolean) pageEnabledValue.getValue() : null;
                        String inputColorString;
                        if(inputColorValue != null) {
                            inputColorString = (String) inputColorValue.getValue();
                        } else {
                            inputColorString = null;
                        }
                        Integer inputRadiusInt = inputRadiusValue != null ? (Integer) inputRadiusValue.getValue() : null;
                        String borderColorString;
                        if(borderColorValue != null) {
                            borderColorString = (String) borderColorValue.getValue();
                        } else {
                            borderColorString = null;
                        }
                        String textColorString;
                        if(textColorValue != null) {
                            textColorString = (String) textColorValue.getValue();
                        } else {
                            textColorString = null;
                        }
                        iconColor = ColorParser.parse(iconColorString, "#FFFFFF");
                        buttonRadius = BindingHolder.unboxInt(buttonRadiusInt);
                        boolean showLogger = BindingHolder.unboxBoolean(loggerEnabled);
                        boolean showMenu = BindingHolder.unboxBoolean(menuEnabled);
                        buttonColor = ColorParser.parse(buttonColorString, "#1d242e73");
                        boolean showUpdate = BindingHolder.unboxBoolean(updateEnabled);
                        boolean showPage = BindingHolder.unboxBoolean(pageEnabled);
                        inputColor = ColorParser.parse(inputColorString, "#1d242e73");
                        inputRadius = BindingHolder.unboxInt(inputRadiusInt);
                        borderColor = ColorParser.parse(borderColorString, "#00000000");
                        textColor = ColorParser.parse(textColorString, "#FFFFFF");
                        if(dirtyStyle != 0L) {
                            dirty |= showLogger ? 67108864L : 33554432L;
                        }
                        if((dirty & 0x1808L) != 0L) {
                            dirty |= showMenu ? 68719476736L : 34359738368L;
                        }
                        if((dirty & 0x1808L) != 0L) {
                            dirty |= showUpdate ? 1048576L : 524288L;
                        }
                        if((dirty & 0x1808L) != 0L) {
                            dirty |= showPage ? 65536L : 32768L;
                        }
                        loggerVisibility = showLogger ? 0 : 8;
                        menuVisibility = showMenu ? 0 : 8;
                        pageVisibility = showPage ? 0 : 8;
                        updateVisibility = showUpdate ? 0 : 8;
                    } else {
                        textColor = 0;
                        borderColor = 0;
                        updateVisibility = 0;
                        buttonRadius = 0;
                        inputRadius = 0;
                        loggerVisibility = 0;
                        menuVisibility = 0;
                        pageVisibility = 0;
                        iconColor = 0;
                        buttonColor = 0;
                        inputColor = 0;
                    }
                    ResourceValue connectionModeValue;
                    if(resources != null) {
                        connectionModeValue = resources.getBoolean("APP_SHOW_CONNECTION_MODE", false);
                    } else {
                        connectionModeValue = null;
                    }
                    showConnectionMode = BindingHolder.unboxBoolean(connectionModeValue != null ? (Boolean) connectionModeValue.getValue() : null);
                    if((dirty & 0x1889L) != 0L) {
                        if(showConnectionMode) {
                            dirty |= 0x400000000L;
                        } else {
                            dirty |= 0x200000000L;
                        }
                    }
                } else {
                    inputRadius = 0;
                    iconColor = 0;
                    buttonRadius = 0;
                    updateVisibility = 0;
                    buttonColor = 0;
                    textColor = 0;
                    inputColor = 0;
                    menuVisibility = 0;
                    pageVisibility = 0;
                    borderColor = 0;
                    loggerVisibility = 0;
                    showConnectionMode = false;
                }
                boolean requiredPassword;
                String modeName;
                boolean requiredUsername;
                // The config is fetched again for the same reason as in executeBindingsInternal:
                // the first config block may have been skipped in this pass.
                if((dirty & 0x400220000L) != 0L) {
                    if(vm != null) {
                        configLive = vm.currentConfigLiveData;
                    }
                    observeLiveData(0, configLive);
                    if(configLive != null) {
                        config = (Config) configLive.getValue();
                    }
                    if((dirty & 0x200000L) != 0L && config != null) {
                        requiredUsername = config.requiredUsername();
                    } else {
                        requiredUsername = false;
                    }
                    if((dirty & 0x20000L) != 0L && config != null) {
                        requiredPassword = config.requiredPassword();
                    } else {
                        requiredPassword = false;
                    }
                    if((dirty & 0x400000000L) != 0L && config != null) {
                        modeName = config.getModeName();
                    } else {
                        modeName = null;
                    }
                } else {
                    requiredUsername = false;
                    requiredPassword = false;
                    modeName = null;
                }
                CharSequence stopText;
                CharSequence chooseConfigText;
                CharSequence startText;
                // The labels are fetched again because the hint block, which loads them first,
                // does not run on a connection-only change.
                if((dirty & 0x21800000L) != 0L) {
                    if(tvm != null) {
                        labelsLive = tvm.textResult;
                    }
                    observeLiveData(5, labelsLive);
                    if(labelsLive != null) {
                        labels = (LabelMap) labelsLive.getValue();
                    }
                    if((dirty & 0x1000000L) != 0L) {
                        LabelText startLabel;
                        if(labels != null) {
                            startLabel = labels.getLabel("LBL_BTN_START", startButton.getResources().getString(2131689508));
                        } else {
                            startLabel = null;
                        }
                        if(startLabel != null) {
                            startText = startLabel.getText();
                        } else {
                            startText = null;
                        }
                    } else {
                        startText = null;
                    }
                    if((dirty & 0x800000L) != 0L) {
                        LabelText stopLabel;
                        if(labels != null) {
                            stopLabel = labels.getLabel("LBL_BTN_STOP", startButton.getResources().getString(2131689509));
                        } else {
                            stopLabel = null;
                        }
                        if(stopLabel != null) {
                            stopText = stopLabel.getText();
                        } else {
                            stopText = null;
                        }
                    } else {
                        stopText = null;
                    }
                    if((dirty & 0x20000000L) != 0L) {
                        LabelText chooseConfigLabel;
                        if(labels != null) {
                            chooseConfigLabel = labels.getLabel("LBL_CHOOSE_CONFIG", titleText.getResources().getString(2131689523));
                        } else {
                            chooseConfigLabel = null;
                        }
                        if(chooseConfigLabel != null) {
                            chooseConfigText = chooseConfigLabel.getText();
                        } else {
                            chooseConfigText = null;
                        }
                    } else {
                        chooseConfigText = null;
                    }
                } else {
                    startText = null;
                    chooseConfigText = null;
                    stopText = null;
                }
                long dirtyRequirements = dirty & 0x1081L;
                int usernameVisibility;
                int passwordVisibility;
                // With no config, username and password are forced visible while uuid keeps its
                // earlier result of GONE.
                if(dirtyRequirements != 0L) {
                    // without a selected config all credential fields are shown
                    if(noConfig) {
                        requiredPassword = true;
                    }
                    if(noConfig) {
                        requiredUsername = true;
                    }
                    if(dirtyRequirements != 0L) {
                        dirty |= requiredPassword ? 268435456L : 134217728L;
                    }
                    if((dirty & 0x1081L) != 0L) {
                        dirty |= requiredUsername ? 16384L : 8192L;
                    }
                    if(requiredPassword) {
                        passwordVisibility = 0;
                    } else {
                        passwordVisibility = 8;
                    }
                    usernameVisibility = requiredUsername ? 0 : gone;
                } else {
                    passwordVisibility = 0;
                    usernameVisibility = 0;
                }
                // Connected state selects the stop label for the button. Otherwise the start label
                // stays.
                long dirtyButton = dirty & 0x1324L;
                if(dirtyButton != 0L) {
                    if(!notConnected) {
                        startText = stopText;
                    }
                } else {
                    startText = null;
                }
                long dirtyTitle = dirty & 0x12a1L;
                CharSequence titleValue = dirtyTitle != 0L ? !hasName ? chooseConfigText : name : null;
                long dirtyMode = dirty & 0x1889L;
                String modeText;
                if(dirtyMode != 0L) {
                    modeText = showConnectionMode ? modeName : "";
                } else {
                    modeText = null;
                }
                if((dirty & 0x1808L) != 0L) {
                    BindingAdapter.applyImageTint(logoView, textColor);
                    serverContainer.setVisibility(loggerVisibility);
                    BindingAdapter.applyBackgroundColor(serverContainer, buttonColor);
                    float buttonCornerRadius = buttonRadius;
                    BindingAdapter.applyCornerRadius(serverContainer, buttonCornerRadius);
                    BindingAdapter.applyImageTint(portView, textColor);
                    portContainer.setVisibility(menuVisibility);
                    BindingAdapter.applyBackgroundColor(portContainer, buttonColor);
                    BindingAdapter.applyCornerRadius(portContainer, buttonCornerRadius);
                    BindingAdapter.applyImageTint(hostView, textColor);
                    hostContainer.setVisibility(pageVisibility);
                    BindingAdapter.applyBackgroundColor(hostContainer, buttonColor);
                    BindingAdapter.applyCornerRadius(hostContainer, buttonCornerRadius);
                    protocolContainer.setVisibility(updateVisibility);
                    BindingAdapter.applyBackgroundColor(protocolContainer, buttonColor);
                    BindingAdapter.applyCornerRadius(protocolContainer, buttonCornerRadius);
                    BindingAdapter.applyImageTint(protocolView, textColor);
                    startButton.setTextColor(textColor);
                    BindingAdapter.applyBackgroundColor(startButton, buttonColor);
                    BindingAdapter.applyCornerRadius(startButton, buttonCornerRadius);
                    BindingAdapter.applyBackgroundColor(menuContainer, inputColor);
                    BindingAdapter.applyBorderColor(menuContainer, borderColor);
                    float inputCornerRadius = inputRadius;
                    BindingAdapter.applyCornerRadius(menuContainer, inputCornerRadius);
                    BindingAdapter.applyImageTint(menuIconView, iconColor);
                    BindingAdapter.applyImageTint(menuArrowView, iconColor);
                    statusText.setTextColor(textColor);
                    titleText.setTextColor(textColor);
                    passwordInput.setTextColor(textColor);
                    passwordInput.setHintTextColor(textColor);
                    uuidInput.setTextColor(textColor);
                    uuidInput.setHintTextColor(textColor);
                    usernameInput.setTextColor(textColor);
                    usernameInput.setHintTextColor(textColor);
                    BindingAdapter.applyBackgroundColor(passwordContainer, inputColor);
                    BindingAdapter.applyBorderColor(passwordContainer, borderColor);
                    BindingAdapter.applyCornerRadius(passwordContainer, inputCornerRadius);
                    BindingAdapter.applyImageTint(passwordIconView, iconColor);
                    BindingAdapter.applyImageTint(passwordArrowView, iconColor);
                    BindingAdapter.applyBackgroundColor(usernameContainer, inputColor);
                    BindingAdapter.applyBorderColor(usernameContainer, borderColor);
                    BindingAdapter.applyCornerRadius(usernameContainer, inputCornerRadius);
                    BindingAdapter.applyImageTint(usernameIconView, iconColor);
                    BindingAdapter.applyBackgroundColor(uuidContainer, inputColor);
                    BindingAdapter.applyBorderColor(uuidContainer, borderColor);
                    BindingAdapter.applyCornerRadius(uuidContainer, inputCornerRadius);
                    BindingAdapter.applyImageTint(uuidIconView, iconColor);
                    BindingAdapter.applyImageTint(uuidArrowView, iconColor);
                }
                // The switchId 1 attachment order. serverContainer gets clickListener4 (id 7),
                // portContainer clickListener2 (id 9), hostContainer clickListener6 (id 8),
                // protocolContainer clickListener5 (id 6), startButton clickListener3 (id 5) and
                // menuContainer clickListener1 (id 1). This reproduces the routing of the switchId
                // 0 path.
                if((dirty & 0x1000L) != 0L) {
                    BindingAdapter.bindClick(serverContainer, clickListener4);
                    BindingAdapter.registerView(serverContainer);
                    BindingAdapter.bindClick(portContainer, clickListener2);
                    BindingAdapter.registerView(portContainer);
                    BindingAdapter.bindClick(hostContainer, clickListener6);
                    BindingAdapter.registerView(hostContainer);
                    BindingAdapter.bindClick(protocolContainer, clickListener5);
                    BindingAdapter.registerView(protocolContainer);
                    BindingAdapter.bindClick(startButton, clickListener3);
                    BindingAdapter.registerView(startButton);
                    // Unlike the other containers, menuContainer gets its listener through
                    // setOnClickListener directly rather than through BindingAdapter.bindClick.
                    // This is true in both paths.
                    menuContainer.setOnClickListener(clickListener1);
                    BindingAdapter.registerView(menuContainer);
                    // Password takes textWatcher2 (id 3) and uuid takes textWatcher3 (id 4),
                    // swapped relative to switchId 0, because the constructor's table for this
                    // variant swapped which field holds which id.
                    BindingAdapter.bindTextWatcher(passwordInput, textWatcher2);
                    BindingAdapter.registerView(passwordInput);
                    BindingAdapter.bindTextWatcher(uuidInput, textWatcher3);
                    BindingAdapter.registerView(uuidInput);
                    BindingAdapter.bindTextWatcher(usernameInput, textWatcher1);
                    BindingAdapter.registerView(usernameInput);
                }
                if(dirtyButton != 0L) {
                    ToastUtils.setText(startButton, startText);
                }
                if(dirtyMode != 0L) {
                    ToastUtils.setText(statusText, modeText);
                }
                if(dirtyTitle != 0L) {
                    ToastUtils.setText(titleText, titleValue);
                }
                if((dirty & 0x1104L) != 0L) {
                    passwordInput.setEnabled(inputsEnabled);
                    uuidInput.setEnabled(inputsEnabled);
                    usernameInput.setEnabled(inputsEnabled);
                }
                if((dirty & 0x1220L) != 0L) {
                    passwordInput.setHint(passwordHint);
                    uuidInput.setHint(uuidHint);
                    usernameInput.setHint(usernameHint);
                }
                if((dirty & 0x1440L) != 0L) {
                    ToastUtils.setText(passwordInput, passwordText);
                }
                if((dirty & 0x1410L) != 0L) {
                    ToastUtils.setText(uuidInput, uuidText);
                }
                if((dirty & 0x1402L) != 0L) {
                    ToastUtils.setText(usernameInput, usernameText);
                }
                // The credential visibility is written last, as in the other path, from the values
                // computed in the config and required-fields blocks of this same pass.
                if((dirty & 0x1081L) != 0L) {
                    passwordContainer.setVisibility(passwordVisibility);
                    usernameContainer.setVisibility(usernameVisibility);
                    uuidContainer.setVisibility(uuidVisibility);
                }
                return;
            }
        }
    }
}

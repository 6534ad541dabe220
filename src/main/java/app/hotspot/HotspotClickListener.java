/*
 * Handles clicks for the buttons that HotspotFragment wires up, each listener tied to one fixed
 * index. The owner's dialog and lazily held view models are read at click time, not when the
 * listener is made. An action dismisses the dialog, sends a start or stop Intent to
 * HotSpotService, toggles the airplane mode request, or posts a new empty event to one of four
 * AppConfigViewModel LiveData fields.
 */
package app.hotspot;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

import com.hotspot.service.HotSpotService;

import androidx.core.content.ContextCompat;

import core.LazyValue;

/**
 * One listener class covers all hotspot dialog buttons, chosen by index: 0 close, 1 service
 * toggle, 2 airplane mode request, 3 to 6 app config events.
 */
public final class HotspotClickListener implements View.OnClickListener {
    /**
     * Set once by HotspotFragment; any value other than 0 to 5 runs the final branch.
     */
    public final int index;
    public final HotspotFragment owner;

    public HotspotClickListener(HotspotFragment hotspotFragment, int i) {
        this.index = i;
        this.owner = hotspotFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // dialog stays null until onViewCreated has given it content, so a close click
                // before then does nothing.
                app.hotspot.BaseDialog dialog = this.owner.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                // A fragment with no context ignores the click.
                Context context = this.owner.getContext();
                if (context != null) {
                    // The static running flag picks the direction: a running service gets the stop
                    // action, otherwise the start action is sent.
                    if (HotSpotService.running == true) {
                        Intent intent = new Intent(context, HotSpotService.class);
                        intent.setAction("HOTSPOT_STOP_SERVICE");
                        // From API 26 the call goes through ContextCompat's startForegroundService;
                        // earlier versions use startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(context, intent);
                            return;
                        } else {
                            context.startService(intent);
                            return;
                        }
                    }
                    Intent intent2 = new Intent(context, HotSpotService.class);
                    intent2.setAction("HOTSPOT_START_SERVICE");
                    // The start request carries 5578 under PROXY_SERVER_PORT_KEY; the stop request
                    // carries no extras.
                    intent2.putExtra("PROXY_SERVER_PORT_KEY", 5578);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context, intent2);
                        return;
                    } else {
                        context.startService(intent2);
                        return;
                    }
                }
                return;
            case 2:
                HotspotFragment fragment = this.owner;
                // The pending event decides the branch. If it exists and holds true, the request
                // is reset; with no event or a false one, a new event holding TRUE is posted.
                ConsumableEvent pendingEvent = (ConsumableEvent) ((MainViewModel) ((LazyValue) fragment.viewModel$delegate).getValue()).airplaneModeRequest.getValue();
                Object viewModelDelegate = fragment.viewModel$delegate;
                // The content is unboxed here, so an event whose content is null would throw a
                // NullPointerException.
                if (pendingEvent != null && (Boolean) pendingEvent.content) {
                    ((MainViewModel) ((LazyValue) viewModelDelegate).getValue()).resetAirplaneModeRequest();
                } else {
                    MainViewModel mainViewModel = (MainViewModel) ((LazyValue) viewModelDelegate).getValue();
                    // getClass() has no effect except throwing a NullPointerException when the
                    // view model is null; cases 3 to 6 repeat this.
                    mainViewModel.getClass();
                    ConsumableEvent flagEvent = new ConsumableEvent(Boolean.TRUE);
                    mainViewModel.airplaneModeRequest.setValue(flagEvent);
                }
                return;
            case 3:
                // Cases 3 to 6 differ only in the target field. Each posts a newly made
                // ConsumableEvent with null content, so every click sets a distinct event object.
                AppConfigViewModel appConfigViewModelValue = (AppConfigViewModel) ((LazyValue) this.owner.panelModel$delegate).getValue();
                appConfigViewModelValue.getClass();
                ConsumableEvent consumableEvent = new ConsumableEvent(null);
                appConfigViewModelValue.appConfigStatus.setValue(consumableEvent);
                return;
            case 4:
                AppConfigViewModel appConfigViewModelValue2 = (AppConfigViewModel) ((LazyValue) this.owner.panelModel$delegate).getValue();
                appConfigViewModelValue2.getClass();
                ConsumableEvent consumableEvent2 = new ConsumableEvent(null);
                appConfigViewModelValue2.appConfigLoadingFlag.setValue(consumableEvent2);
                return;
            case 5:
                AppConfigViewModel appConfigViewModelValue3 = (AppConfigViewModel) ((LazyValue) this.owner.panelModel$delegate).getValue();
                appConfigViewModelValue3.getClass();
                ConsumableEvent consumableEvent3 = new ConsumableEvent(null);
                appConfigViewModelValue3.appConfigContent.setValue(consumableEvent3);
                return;
            default:
                AppConfigViewModel appConfigViewModelValue4 = (AppConfigViewModel) ((LazyValue) this.owner.panelModel$delegate).getValue();
                appConfigViewModelValue4.getClass();
                ConsumableEvent consumableEvent4 = new ConsumableEvent(null);
                appConfigViewModelValue4.appConfig.setValue(consumableEvent4);
                return;
        }
    }
}

/*
 * A single callback class whose kind, fixed at construction, picks one of eight behaviours for the
 * value passed to g, while target holds the object that behaviour acts on. Kind 0 starts the
 * container: it hands a module holding the application context to Container.v, then passes
 * AppModules.modules, logging a definition count when info logging is on. The other kinds render a
 * collection element as text, set an error-dialog flag, show one-shot dialog events, delegate an
 * index, rotate through the split parts of a regex group, and report a ping value.
 */
package app.di;

import runtime.Container;

import kotlin.collections.CollectionsKt;

import T.J_2;

import T2.C_2;

import android.app.Dialog;

import app.config.AppResources;
import app.config2.ConsumableEvent;
import events.MessageEvent;
import app.hotspot.HotspotFragment;
import app.hotspot.StatusFragment;
import app.hosts.CounterStore;

import c5.l_2;

import com.quatanix.DtApplication;
import com.velrifen.service.DtVpnService;
import com.velrifen.service.VpnServiceManager;

import d5.i;

import h.H_2;

import j5.g_2;
import j5.h_2;

import vpn.VpnTunnelHost;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppStartup implements l_2 {
    public final  int kind;
    public final Object target;

    public AppStartup(int kind, Object target ) {
        this.kind = kind;
        this.target = target;
        }

    @Override
    public final Object g(Object value) {
        int fallback = 0;
        core.Unit unit = P4.l_2.a;
        switch (this.kind) {
            case 0:{
                Z5.a localInstanceContext = (Z5.a) value;
                int dtId = DtApplication.id;
                i.e("$this$startKoin", localInstanceContext);
                DtApplication androidContext = (DtApplication) target;
                Container instanceFactory = localInstanceContext.a;

                C_2 logger = (C_2) instanceFactory.n;
                f6.a info = f6.a.INFO;
                boolean infoEnabled = logger.i(info);
                C_2 koinLogger = (C_2) instanceFactory.n;
                if (infoEnabled) {
                    koinLogger.f(info, "[init] declare Android Context");
                }
                J_2 contextDeclaration = new J_2(1,androidContext);
                g6.a contextModule = new g6.a();
                // The context module is passed on its own, with true, before AppModules.modules is
                // handled below.
                contextDeclaration.g(contextModule);instanceFactory.v(CollectionsKt.listOf(contextModule), true);
                List appModules = AppModules.modules;i.e("modules", appModules);
                if (koinLogger.i(info)) {
                    // loading happens inside the timed block
                    double duration = P0.f.w(new G5.k_2(localInstanceContext,5,appModules));
                    // The count is the size of the ConcurrentHashMap reached through the
                    // container's m field, read after the modules were passed in. For example, 40
                    // entries and a duration of 12.5 give "loaded 40 definitions - 12.5 ms".
                    String message = "loaded " + ((ConcurrentHashMap)((H_2)instanceFactory.m).m).size() + " definitions - " + duration + " ms";
                    i.e("msg", message);
                    koinLogger.f(info, message);
                } else {
                    // Without info logging, the modules go straight to v with the context object's
                    // b flag, instead of the true used for the context module.
                    instanceFactory.v(appModules, localInstanceContext.b);
                }
            return unit;}
            case 1:
                // Comparing by reference to the target collection prints (this Collection) when a
                // collection contains itself, which keeps its string form from recursing without
                // end. Every other element, null included, goes through String.valueOf.
                return (value != (kotlin.collections.AbstractCollection) target ? String.valueOf(value) : "(this Collection)");
            case 2:{ AppResources app = (AppResources) value;
                i.e("app", app);Boolean isShowErrorDialog = (Boolean) app.getBoolean("APP_DIALOG_ERROR_ENABLED", false).getValue();
                // A null flag falls back to 0, so a missing value leaves the AtomicBoolean false,
                // the same result as the false default passed to getBoolean.
                int enabled = isShowErrorDialog != null ? isShowErrorDialog.booleanValue() ? 1 : 0 : fallback;
                ((AtomicBoolean) target).set(enabled != 0);
                return unit;}
            case 3: {ConsumableEvent statusEvent = (ConsumableEvent)value;
                     // Consuming before showing means each status event opens the dialog at most
                     // once, even if it is delivered again. A null dialog just drops the event.
                     if (!statusEvent.consumed) {
                        statusEvent.consume();
                         Dialog dialog = ((StatusFragment)target).dialog;
                                                if (dialog != null) {
                                                    dialog.show();
                                                }
                     }
                                       return unit;}
            case 4: {
                ConsumableEvent tunnelEvent = (ConsumableEvent) value;
                // This is the same one-shot handling as kind 3, for the hotspot fragment, but a
                // null event is also skipped here.
                if (tunnelEvent != null && !tunnelEvent.consumed) {
                            tunnelEvent.consume();
                            Dialog dialog = ((HotspotFragment) target).dialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                    }
                                return unit;
            }
            case 5: {
                int intVar1 = (Integer) value;
                return ((g_2) target).b(intVar1);
            }

            case 6:{h_2 matchResult = (h_2)value;
                i.e("matchResult", matchResult);
                CharSequence group = (CharSequence) ((j5.f) matchResult.a()).get(1);
                // Group 1 of the match is split on any of the characters , ; | @ and #. With no
                // separator the whole group becomes the single entry, so the list always holds at
                // least one element and the modulo below never divides by zero.
                Pattern pattern = Pattern.compile("[,;|@#]");
                i.d("compile(...)", pattern);
                i.e("input", group);
                j5.k_2.N(0);
                Matcher matcher = pattern.matcher(group);
                List list;
                if (!matcher.find()) {
                    list = CollectionsKt.listOf(group.toString());
                } else {
                    ArrayList parts = new ArrayList<>(10);
                    int start = 0;
                    do {
                        // Each piece runs from the end of the previous separator to the start of
                        // this one, so adjacent separators yield empty strings. The tail after the
                        // last separator is added after the loop, so a,b;c gives [a, b, c].
                        parts.add(group.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    parts.add(group.subSequence(start, group.length()).toString());
                    list = parts;
                }
                // advance the stored position for this match and pick the next entry
                LinkedHashMap counters = CounterStore.counters;
                d5.m_2 counter = (d5.m_2) target;
                Integer previous = (Integer) counters.get(counter.k);
                // The stored position is read under the current key, with 0 when none is stored.
                // It is advanced by one and wrapped by the list size. For [a, b, c] with nothing
                // stored, (0 + 1) % 3 = 1 returns b, and a stored 2 gives 0 and returns a.
                int index = ((previous != null ? previous.intValue() : fallback) + 1) % list.size();
                Integer nextIndex = index;
                counters.put(counter.k, nextIndex);
                // counter.k is incremented after storing, so the next call reads and writes a
                // different key.
                counter.k++;
                return (CharSequence) list.get(index);}
            default: {
                Object[] Obj = new Object[1];
                Long randomFloatPing = (Long)value ;
                Obj[0] = randomFloatPing;
                randomFloatPing.longValue();
                SoftReference serviceReference = VpnServiceManager.serviceRef;
                MessageEvent pingResult = MessageEvent.MSG_PING_RESULT;
                DtVpnService originalVpnService = (DtVpnService) (VpnTunnelHost) target ;
                // The ping value is formatted with at least two digits in Locale.ENGLISH, so 7
                // becomes 07 and 123 stays 123, with ASCII digits on any device. The text is then
                // sent as MSG_PING_RESULT with the target service.
                pingResult.send(originalVpnService, String.valueOf(String.format(Locale.ENGLISH, "%02d", Arrays.copyOf(Obj, 1))));return unit;}
        }
    }
}

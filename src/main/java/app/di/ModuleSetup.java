/*
 * Registers object definitions into a module builder and also provides three small helpers, all
 * through one function object whose constructor argument picks the behaviour. Variants 0 to 4 each
 * take a module builder and add one group of definitions: storage and controller types; app config
 * types; network, repository and analytics types; navigation, image and text types; and theme
 * types. Every group except variant 0 ends with one Factory-kind view model, and variant 0
 * registers only Singleton kinds. Variant 5 formats a map entry, variant 6 narrows a value to r_2,
 * and any other value splits a regex group and returns one piece at random. The only state is the
 * final variant, so one instance can serve repeated calls.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import app.cdn.LocalCdnRepository;
import app.cdn.RemoteCdnRepository;

import app.api.ApiClient;

import c5.l_2;

import com.tencent.mmkv.MMKV;

import app.config3.AppConfigAssetsLoader;
import app.appconfig.RemoteAppConfigRepository;
import app.appconfig.LocalAppConfigRepository;
import app.config3.EncodingConfig;

import app.control.AppController;
import app.control.SettingsStore;

import d0.F_2;

import d5.i;
import d5.p_2;

import app.domain.ConfigFilter;
import app.data.LocalConfigRepository;

import app.categories.ArticleMapper;
import app.category.LocalCategoryRepository;
import app.category.RemoteCategoryRepository;

import app.text.RemoteTextRepository;
import app.text.LocalTextRepository;
import app.images.ImageLoader;

import j5.h_2;
import j5.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l5.r_2;

import app.ui.NavigationController;

import app.data.NetworkClient;
import app.data.RemoteConfigRepository;
import app.data.RequestInterceptor;

import app.user.NotificationHelper;

import theme.ThemeManager;

import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;

// One function object for several Koin module declarations and small helpers, chosen by variant.
public final class ModuleSetup
implements l_2 {
    /**
     * Selects the branch of g taken on every call. Values 0 to 6 have their own cases, and any
     * other value, including a negative one, falls through to the random-split code after the
     * switch.
     */
    public final int variant;

    /**
     * The argument is stored unchecked, so an out-of-range number silently selects the
     * random-split behaviour rather than failing here.
     */
    public ModuleSetup(int n) {
        this.variant = n;
    }

    /**
     * Dispatches on variant, and the expected argument type depends on it: a module builder for 0
     * to 4, a Map.Entry for 5, a T4.f for 6, and an h_2 for the rest. Each branch casts its
     * argument first, so passing the wrong type for the chosen variant throws ClassCastException
     * before any work is done.
     */
    @Override
    public final Object g(Object object) {
        switch (this.variant) {
            // Registers four types, each with the Singleton kind and the shared qualifier, so a
            // lookup of any of them yields one shared instance per container.
            case 0: {
                g6.a moduleBuilder = (g6.a)object;
                i.e("$this$module", moduleBuilder);
                // MMKV is the only type in this class built from a ScopeBlock rather than a
                // DefinitionBlock, so its construction block comes from a different class than the
                // three that follow.
                ScopeBlock mmkvDefinition = new ScopeBlock(0);
                c6.c_2 definitionKind = c6.c_2.Singleton;
                d5.d_2 kClassRef = p_2.a(MMKV.class);
                // The same qualifier object is used both when building each definition and when
                // building its registration key, so the definition and its key cannot drift apart
                // within a branch.
                i6.a qualifier = j6.a.c;
                c6.b_2 beanDefinition = new c6.b_2(qualifier, kClassRef, mmkvDefinition, definitionKind);
                // Singleton-kind definitions are wrapped in e6.c_2 before registration, while the
                // Factory-kind ones later in the class are wrapped in e6.a; the kind passed to
                // c6.b_2 and the wrapper chosen here have to be changed together.
                moduleBuilder.a(F_2.j(kClassRef, null, qualifier), new e6.c_2(beanDefinition), false);
                DefinitionBlock definitionBlock2 = new DefinitionBlock(0);
                d5.d_2 kClassRef2 = p_2.a(SettingsStore.class);
                c6.b_2 beanDefinition2 = new c6.b_2(qualifier, kClassRef2, definitionBlock2, definitionKind);
                moduleBuilder.a(F_2.j(kClassRef2, null, qualifier), new e6.c_2(beanDefinition2), false);
                DefinitionBlock definitionBlock3 = new DefinitionBlock(1);
                d5.d_2 kClassRef3 = p_2.a(AppController.class);
                c6.b_2 beanDefinition3 = new c6.b_2(qualifier, kClassRef3, definitionBlock3, definitionKind);
                moduleBuilder.a(F_2.j(kClassRef3, null, qualifier), new e6.c_2(beanDefinition3), false);
                DefinitionBlock definitionBlock4 = new DefinitionBlock(2);
                d5.d_2 kClassRef4 = p_2.a(ApiClient.class);
                c6.b_2 beanDefinition4 = new c6.b_2(qualifier, kClassRef4, definitionBlock4, definitionKind);
                moduleBuilder.a(F_2.j(kClassRef4, null, qualifier), new e6.c_2(beanDefinition4), false);
                // Module variants return the shared constant P4.l_2.a in place of a computed
                // result.
                return P4.l_2.a;
            }
            // Registers four app config types as Singleton kinds, then the config view model as a
            // Factory kind, reusing one qualifier for all five.
            case 1: {
                g6.a moduleBuilder2 = (g6.a)object;
                i.e("$this$module", moduleBuilder2);
                DefinitionBlock definitionBlock5 = new DefinitionBlock(3);
                c6.c_2 definitionKind2 = c6.c_2.Singleton;
                d5.d_2 kClassRef5 = p_2.a(EncodingConfig.class);
                i6.a qualifier5 = j6.a.c;
                c6.b_2 beanDefinition5 = new c6.b_2(qualifier5, kClassRef5, definitionBlock5, definitionKind2);
                moduleBuilder2.a(F_2.j(kClassRef5, null, qualifier5), new e6.c_2(beanDefinition5), false);
                DefinitionBlock definitionBlock6 = new DefinitionBlock(4);
                d5.d_2 kClassRef6 = p_2.a(AppConfigAssetsLoader.class);
                c6.b_2 beanDefinition6 = new c6.b_2(qualifier5, kClassRef6, definitionBlock6, definitionKind2);
                moduleBuilder2.a(F_2.j(kClassRef6, null, qualifier5), new e6.c_2(beanDefinition6), false);
                DefinitionBlock definitionBlock7 = new DefinitionBlock(5);
                d5.d_2 kClassRef7 = p_2.a(LocalAppConfigRepository.class);
                c6.b_2 beanDefinition7 = new c6.b_2(qualifier5, kClassRef7, definitionBlock7, definitionKind2);
                moduleBuilder2.a(F_2.j(kClassRef7, null, qualifier5), new e6.c_2(beanDefinition7), false);
                DefinitionBlock definitionBlock8 = new DefinitionBlock(6);
                d5.d_2 kClassRef8 = p_2.a(RemoteAppConfigRepository.class);
                c6.b_2 beanDefinition8 = new c6.b_2(qualifier5, kClassRef8, definitionBlock8, definitionKind2);
                moduleBuilder2.a(F_2.j(kClassRef8, null, qualifier5), new e6.c_2(beanDefinition8), false);
                DefinitionBlock definitionBlock9 = new DefinitionBlock(7);
                // From here on the kind switches to Factory, and the registration below uses the
                // e6.a wrapper that goes with it.
                c6.c_2 definitionKind3 = c6.c_2.Factory;
                d5.d_2 kClassRef9 = p_2.a(AppConfigViewModel.class);
                c6.b_2 beanDefinition9 = new c6.b_2(qualifier5, kClassRef9, definitionBlock9, definitionKind3);
                moduleBuilder2.a(F_2.j(kClassRef9, null, qualifier5), new e6.a(beanDefinition9), false);
                return P4.l_2.a;
            }
            // Registers the largest group: a client and interceptor, mappers and filters, paired
            // local and remote repositories, analytics and notifications as Singleton kinds, and
            // then the config view model as a Factory kind.
            case 2: {
                g6.a moduleBuilder3 = (g6.a)object;
                i.e("$this$module", moduleBuilder3);
                DefinitionBlock definitionBlock10 = new DefinitionBlock(8);
                c6.c_2 definitionKind4 = c6.c_2.Singleton;
                d5.d_2 kClassRef10 = p_2.a(NetworkClient.class);
                i6.a qualifier10 = j6.a.c;
                c6.b_2 beanDefinition10 = new c6.b_2(qualifier10, kClassRef10, definitionBlock10, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef10, null, qualifier10), new e6.c_2(beanDefinition10), false);
                // The DefinitionBlock numbers in this branch are not in registration order: 8,
                // then 12 through 20, then 9, 10 and 11. When editing, match each number to its
                // type rather than to its position.
                DefinitionBlock definitionBlock11 = new DefinitionBlock(12);
                d5.d_2 kClassRef11 = p_2.a(RequestInterceptor.class);
                c6.b_2 beanDefinition11 = new c6.b_2(qualifier10, kClassRef11, definitionBlock11, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef11, null, qualifier10), new e6.c_2(beanDefinition11), false);
                DefinitionBlock definitionBlock12 = new DefinitionBlock(13);
                d5.d_2 kClassRef12 = p_2.a(ArticleMapper.class);
                c6.b_2 beanDefinition12 = new c6.b_2(qualifier10, kClassRef12, definitionBlock12, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef12, null, qualifier10), new e6.c_2(beanDefinition12), false);
                DefinitionBlock definitionBlock13 = new DefinitionBlock(14);
                d5.d_2 kClassRef13 = p_2.a(ConfigFilter.class);
                c6.b_2 beanDefinition13 = new c6.b_2(qualifier10, kClassRef13, definitionBlock13, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef13, null, qualifier10), new e6.c_2(beanDefinition13), false);
                DefinitionBlock definitionBlock14 = new DefinitionBlock(15);
                d5.d_2 kClassRef14 = p_2.a(LocalCategoryRepository.class);
                c6.b_2 beanDefinition14 = new c6.b_2(qualifier10, kClassRef14, definitionBlock14, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef14, null, qualifier10), new e6.c_2(beanDefinition14), false);
                DefinitionBlock definitionBlock15 = new DefinitionBlock(16);
                d5.d_2 kClassRef15 = p_2.a(RemoteCategoryRepository.class);
                c6.b_2 beanDefinition15 = new c6.b_2(qualifier10, kClassRef15, definitionBlock15, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef15, null, qualifier10), new e6.c_2(beanDefinition15), false);
                DefinitionBlock definitionBlock16 = new DefinitionBlock(17);
                d5.d_2 kClassRef16 = p_2.a(LocalConfigRepository.class);
                c6.b_2 beanDefinition16 = new c6.b_2(qualifier10, kClassRef16, definitionBlock16, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef16, null, qualifier10), new e6.c_2(beanDefinition16), false);
                DefinitionBlock definitionBlock17 = new DefinitionBlock(18);
                d5.d_2 kClassRef17 = p_2.a(RemoteConfigRepository.class);
                c6.b_2 beanDefinition17 = new c6.b_2(qualifier10, kClassRef17, definitionBlock17, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef17, null, qualifier10), new e6.c_2(beanDefinition17), false);
                DefinitionBlock definitionBlock18 = new DefinitionBlock(19);
                d5.d_2 kClassRef18 = p_2.a(AnalyticsTracker.class);
                c6.b_2 beanDefinition18 = new c6.b_2(qualifier10, kClassRef18, definitionBlock18, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef18, null, qualifier10), new e6.c_2(beanDefinition18), false);
                DefinitionBlock definitionBlock19 = new DefinitionBlock(20);
                d5.d_2 kClassRef19 = p_2.a(LocalCdnRepository.class);
                c6.b_2 beanDefinition19 = new c6.b_2(qualifier10, kClassRef19, definitionBlock19, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef19, null, qualifier10), new e6.c_2(beanDefinition19), false);
                // RemoteCdnRepository takes block 9 even though it follows LocalCdnRepository's
                // 20, so moving or renumbering either line changes which block is bound to which
                // type.
                DefinitionBlock definitionBlock20 = new DefinitionBlock(9);
                d5.d_2 kClassRef20 = p_2.a(RemoteCdnRepository.class);
                c6.b_2 beanDefinition20 = new c6.b_2(qualifier10, kClassRef20, definitionBlock20, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef20, null, qualifier10), new e6.c_2(beanDefinition20), false);
                DefinitionBlock definitionBlock21 = new DefinitionBlock(10);
                d5.d_2 kClassRef21 = p_2.a(NotificationHelper.class);
                c6.b_2 beanDefinition21 = new c6.b_2(qualifier10, kClassRef21, definitionBlock21, definitionKind4);
                moduleBuilder3.a(F_2.j(kClassRef21, null, qualifier10), new e6.c_2(beanDefinition21), false);
                DefinitionBlock definitionBlock22 = new DefinitionBlock(11);
                // Only the last registration of this branch uses the Factory kind; every type
                // above it is a Singleton.
                c6.c_2 definitionKind5 = c6.c_2.Factory;
                d5.d_2 kClassRef22 = p_2.a(ConfigViewModel.class);
                c6.b_2 beanDefinition22 = new c6.b_2(qualifier10, kClassRef22, definitionBlock22, definitionKind5);
                moduleBuilder3.a(F_2.j(kClassRef22, null, qualifier10), new e6.a(beanDefinition22), false);
                return P4.l_2.a;
            }
            // Registers navigation, image loading and both text repositories as Singleton kinds,
            // with blocks 21 to 24, then the text view model as a Factory kind with block 25.
            case 3: {
                g6.a moduleBuilder4 = (g6.a)object;
                i.e("$this$module", moduleBuilder4);
                DefinitionBlock definitionBlock23 = new DefinitionBlock(21);
                c6.c_2 definitionKind6 = c6.c_2.Singleton;
                d5.d_2 kClassRef23 = p_2.a(NavigationController.class);
                i6.a qualifier23 = j6.a.c;
                c6.b_2 beanDefinition23 = new c6.b_2(qualifier23, kClassRef23, definitionBlock23, definitionKind6);
                moduleBuilder4.a(F_2.j(kClassRef23, null, qualifier23), new e6.c_2(beanDefinition23), false);
                DefinitionBlock definitionBlock24 = new DefinitionBlock(22);
                d5.d_2 kClassRef24 = p_2.a(ImageLoader.class);
                c6.b_2 beanDefinition24 = new c6.b_2(qualifier23, kClassRef24, definitionBlock24, definitionKind6);
                moduleBuilder4.a(F_2.j(kClassRef24, null, qualifier23), new e6.c_2(beanDefinition24), false);
                DefinitionBlock definitionBlock25 = new DefinitionBlock(23);
                d5.d_2 kClassRef25 = p_2.a(RemoteTextRepository.class);
                c6.b_2 beanDefinition25 = new c6.b_2(qualifier23, kClassRef25, definitionBlock25, definitionKind6);
                moduleBuilder4.a(F_2.j(kClassRef25, null, qualifier23), new e6.c_2(beanDefinition25), false);
                DefinitionBlock definitionBlock26 = new DefinitionBlock(24);
                d5.d_2 kClassRef26 = p_2.a(LocalTextRepository.class);
                c6.b_2 beanDefinition26 = new c6.b_2(qualifier23, kClassRef26, definitionBlock26, definitionKind6);
                moduleBuilder4.a(F_2.j(kClassRef26, null, qualifier23), new e6.c_2(beanDefinition26), false);
                DefinitionBlock definitionBlock27 = new DefinitionBlock(25);
                c6.c_2 definitionKind7 = c6.c_2.Factory;
                d5.d_2 kClassRef27 = p_2.a(TextViewModel.class);
                c6.b_2 beanDefinition27 = new c6.b_2(qualifier23, kClassRef27, definitionBlock27, definitionKind7);
                moduleBuilder4.a(F_2.j(kClassRef27, null, qualifier23), new e6.a(beanDefinition27), false);
                return P4.l_2.a;
            }
            // The smallest module: one Singleton theme type with block 28 and one Factory-kind
            // main view model with block 29.
            case 4: {
                g6.a moduleBuilder5 = (g6.a)object;
                i.e("$this$module", moduleBuilder5);
                DefinitionBlock definitionBlock28 = new DefinitionBlock(28);
                c6.c_2 definitionKind8 = c6.c_2.Singleton;
                d5.d_2 kClassRef28 = p_2.a(ThemeManager.class);
                i6.a qualifier28 = j6.a.c;
                c6.b_2 beanDefinition28 = new c6.b_2(qualifier28, kClassRef28, definitionBlock28, definitionKind8);
                moduleBuilder5.a(F_2.j(kClassRef28, null, qualifier28), new e6.c_2(beanDefinition28), false);
                DefinitionBlock definitionBlock29 = new DefinitionBlock(29);
                c6.c_2 definitionKind9 = c6.c_2.Factory;
                d5.d_2 kClassRef29 = p_2.a(MainViewModel.class);
                c6.b_2 beanDefinition29 = new c6.b_2(qualifier28, kClassRef29, definitionBlock29, definitionKind9);
                moduleBuilder5.a(F_2.j(kClassRef29, null, qualifier28), new e6.a(beanDefinition29), false);
                return P4.l_2.a;
            }
            // Formats one map entry as key, colon, space, value; for example the entry (Accept,
            // text/html) becomes "Accept: text/html".
            case 5: {
                Map.Entry entry = (Map.Entry)object;
                i.e("it", entry);
                String string2 = (String)entry.getKey();
                String string3 = (String)entry.getValue();
                // String.valueOf turns a null key into "null", and StringBuilder.append does the
                // same for a null value, so a null entry part is printed rather than raising an
                // error. A non-String key or value still fails at the casts above.
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(string2));
                stringBuilder.append(": ");
                stringBuilder.append(string3);
                return stringBuilder.toString();
            }
            // Returns the element itself when it is an r_2 and null otherwise; a null element also
            // yields null, since instanceof is false for null.
            case 6: {
                T4.f element = (T4.f)object;
                return element instanceof r_2 ? (r_2)element : null;
            }
        }
        // Splits group 1 of the match on the separator characters and returns one part at random.
        h_2 matchResult = (h_2)object;
        i.e("matchResult", matchResult);
        // Reads capture group 1 of the match; the random pick below works only on this group, not
        // on the whole matched text.
        CharSequence charSequence = (CharSequence)((j5.f)matchResult.a()).get(1);
        // Any one of the five characters comma, semicolon, pipe, at sign or hash counts as a
        // separator, and each occurrence splits on its own, so runs of separators are not merged.
        Pattern pattern = Pattern.compile("[,;|@#]");
        i.d("compile(...)", pattern);
        i.e("input", charSequence);
        // start marks where the current part begins; after each separator it moves to the end of
        // that separator.
        int start = 0;
        k_2.N(0);
        Matcher matcher = pattern.matcher(charSequence);
        List list;
        // With no separator the whole group becomes a single-element list, so the pick below
        // always returns it unchanged; an empty group gives the list containing one empty string.
        if (!matcher.find()) {
            list = kotlin.collections.CollectionsKt.listOf(charSequence.toString());
        } else {
            ArrayList parts = new ArrayList<>(10);
            // Each found separator closes the part from start up to it. For "a,b;c" the loop adds
            // "a" and moves start to 2, then adds "b" and moves start to 4. Adjacent separators,
            // as in "a,,b", yield an empty part between them, and a leading separator yields an
            // empty first part.
            do {
                parts.add(charSequence.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // Adds the text after the last separator, giving "c" in the example above, or an empty
            // string when the group ends with a separator; so the list always holds one more part
            // than there are separators.
            parts.add(charSequence.subSequence(start, charSequence.length()).toString());
            list = parts;
        }
        // Math.random() lies in [0, 1), so the product with the list size truncates to an index
        // from 0 to size minus 1. With three parts, 0.7 times 3 is 2.1 and selects index 2. Empty
        // parts can be returned just like non-empty ones.
        return (CharSequence)list.get((int)(Math.random() * list.size()));
    }
}

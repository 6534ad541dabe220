/*
 * Builds each object the dependency container provides. The constructor's kind picks a case in e;
 * that case casts the scope, fetches each collaborator by passing its class to scope.a and casting
 * the result, then calls a constructor. The cases depend on one another, so a class asked for here
 * must have a definition in a loaded module. AppModules uses kinds 26 and 27. Kinds 0 to 28 each
 * have a case, and any other kind builds MainViewModel.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.cdn.LocalCdnRepository;
import app.cdn.RemoteCdnRepository;
import app.api.ApiClient;
import app.categories.ArticleMapper;
import app.category.LocalCategoryRepository;
import app.category.RemoteCategoryRepository;
import app.config2.AccountViewModel;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import app.config3.AppConfigAssetsLoader;
import app.appconfig.RemoteAppConfigRepository;
import app.appconfig.LocalAppConfigRepository;
import app.config3.EncodingConfig;
import app.control.AppController;
import app.control.SettingsStore;
import theme.ThemeManager;
import app.domain.ConfigFilter;
import app.data.CacheLayer;
import app.data.ContextProvider;
import app.data.FileStorage;
import app.data.JsonSerializer;
import app.data.LocalConfigRepository;
import app.data.NetworkClient;
import app.data.RemoteConfigRepository;
import app.data.RequestInterceptor;
import app.device.DeviceGrpcClient;
import app.text.RemoteTextRepository;
import app.text.LocalTextRepository;
import app.images.ImageLoader;
import app.user.NotificationHelper;
import app.ui.NavigationController;

import c5.p_2;

import com.tencent.mmkv.MMKV;

import d5.i;

// 1. DEFINIÇÕES DE DEPENDÊNCIAS (O CORAÇÃO DO MÓDULO)
public final class DefinitionBlock implements p_2{
    /**
     * The same class serves all 30 definitions, so the kind a module passes is the only thing that
     * decides which object e returns.
     */
    public final  int kind;public DefinitionBlock(int kind){this.kind =kind;}
        @Override
        public final Object e (Object scope, Object parameters) { switch (kind) {
                    case 0: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                        // SettingsStore needs only the Context, and the default case is the only
                        // one that fetches it.
                        Context context = (Context) $this$single.a(null, d5.p_2.a(Context.class), null);return new SettingsStore(context);}
                    case 1: {k6.b_2 $this$single = (k6.b_2) scope; h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                        // AppController takes twelve collaborators. The Context and
                        // DeviceGrpcClient come first, then remote and local pairs for CDN,
                        // category, config, app config and text. This pulls in the objects built
                        // by kinds 5, 6, 9, 15 to 18, 20, 23, 24 and 27, and whatever those need.
                        // The local names do not match the types; the cast decides what is
                        // fetched.
                        Context context = (Context) $this$single.a(null, d5.p_2.a(Context.class), null);DeviceGrpcClient deviceGrpcClient= (DeviceGrpcClient) $this$single.a(null, d5.p_2.a(DeviceGrpcClient.class), null);RemoteCdnRepository eventLogger = (RemoteCdnRepository) $this$single.a(null, d5.p_2.a(RemoteCdnRepository.class), null);LocalCdnRepository crashReporter = (LocalCdnRepository) $this$single.a(null, d5.p_2.a(LocalCdnRepository.class), null);
                        RemoteCategoryRepository remoteCategoryRepository = (RemoteCategoryRepository) $this$single.a(null, d5.p_2.a(RemoteCategoryRepository.class), null);LocalCategoryRepository commentMapper = (LocalCategoryRepository) $this$single.a(null, d5.p_2.a(LocalCategoryRepository.class), null);RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository) $this$single.a(null, d5.p_2.a(RemoteConfigRepository.class), null);LocalConfigRepository commentDao = (LocalConfigRepository) $this$single.a(null, d5.p_2.a(LocalConfigRepository.class), null);RemoteAppConfigRepository clientStub = (RemoteAppConfigRepository) $this$single.a(null, d5.p_2.a(RemoteAppConfigRepository.class), null);LocalAppConfigRepository configRepository = (LocalAppConfigRepository) $this$single.a(null, d5.p_2.a(LocalAppConfigRepository.class), null);RemoteTextRepository imageCache = (RemoteTextRepository) $this$single.a(null, d5.p_2.a(RemoteTextRepository.class), null);
                        // Arguments go in fetch order, Remote before Local within each pair. Kind
                        // 11 passes the shared pairs Local first, so the two constructors are
                        // filled differently.
                        LocalTextRepository imageDecoder = (LocalTextRepository) $this$single.a(null, d5.p_2.a(LocalTextRepository.class), null);return new AppController(context, deviceGrpcClient, eventLogger, crashReporter, remoteCategoryRepository, commentMapper, remoteConfigRepository, commentDao, clientStub, configRepository, imageCache, imageDecoder);}
                    case 2: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // ApiClient and EncodingConfig (kind 3) take no collaborators. They
                            // are leaves that the endpoint-based clients and LocalAppConfigRepository
                            // build on.
                            return new ApiClient();
                    }
                    case 3 : {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            return new EncodingConfig();
                    }
                    case 4: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                             // Kind 5 is the one that fetches this loader.
                             Context context = (Context)$this$single.a(null, d5.p_2.a(Context.class), null);return new AppConfigAssetsLoader(context);
                    }
                    case 5: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                             // LocalAppConfigRepository depends on kinds 3 and 4 and on MMKV, so all three
                             // need definitions before it is resolved.
                             MMKV mmkvfx = (MMKV)$this$single.a(null, d5.p_2.a(MMKV.class), null);EncodingConfig encodingConfig = (EncodingConfig)$this$single.a(null, d5.p_2.a(EncodingConfig.class), null);AppConfigAssetsLoader appConfigAssetsLoader = (AppConfigAssetsLoader)$this$single.a(null, d5.p_2.a(AppConfigAssetsLoader.class), null);return new LocalAppConfigRepository(mmkvfx, encodingConfig, appConfigAssetsLoader);
                    }
                    case 6 : {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                             // Port 443 is fixed for every remote client. An invalid host or port
                             // makes createEndpoint throw IllegalArgumentException, which leaves e
                             // before ApiClient is fetched.
                             C4.a endpoint = AppModules.createEndpoint(443, "app.backend.example");
                             // Each definition that calls createEndpoint gets its own endpoint
                             // object. RemoteAppConfigRepository shares nothing with the other clients except
                             // ApiClient.
                             ApiClient apiClient = (ApiClient)$this$single.a(null, d5.p_2.a(ApiClient.class), null);return new RemoteAppConfigRepository(endpoint, apiClient);
                    }
                    case 7 : {k6.b_2 $this$viewModel = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$viewModel", $this$viewModel);i.e("it", itx);
                            // This view model depends on LocalAppConfigRepository (kind 5) and RemoteAppConfigRepository
                            // (kind 6).
                            LocalAppConfigRepository configRepository = (LocalAppConfigRepository)$this$viewModel.a(null, d5.p_2.a(LocalAppConfigRepository.class), null);RemoteAppConfigRepository clientStub = (RemoteAppConfigRepository)$this$viewModel.a(null, d5.p_2.a(RemoteAppConfigRepository.class), null);return new AppConfigViewModel(configRepository, clientStub);
                    }
                    case 8: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
            // Like kinds 2, 3, 21 and 28, NetworkClient takes no collaborators. Kind 17 is the one
            // that fetches it.
            return new NetworkClient();
                    }
                    case 9: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // RemoteCdnRepository, RemoteCategoryRepository (kind 16) and
                            // RemoteConfigRepository (kind 18) use the same host and port. Each
                            // still builds a separate endpoint.
                            C4.a endpoint = AppModules.createEndpoint(443, "config.backend.example");
                            ApiClient apiClient = (ApiClient)$this$single.a(null, d5.p_2.a(ApiClient.class), null);return new RemoteCdnRepository(endpoint, apiClient);
                    }
                    case 10: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);
                            i.e("it", itx);
                            // MMKV is fetched like any other collaborator, and ScopeBlock kind 0
                            // produces one from MMKV.c(). Kind 26 and the default case fetch this
                            // helper.
                            MMKV mmkv = (MMKV)$this$single.a(null, d5.p_2.a(MMKV.class), null);return new NotificationHelper(mmkv);
                    }
                    // Kind 11 fetches the CDN, category and config pairs Local first, then
                    // ConfigFilter. Kind 14 builds that ConfigFilter as a new chain each time it
                    // runs. As in kind 1, the local names differ from the cast types.
                    case 11: {k6.b_2 $this$viewModel = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$viewModel", $this$viewModel);
                            i.e("it", itx);
                            // This is the only definition that asks for ConfigFilter. Its seven
                            // collaborators are passed in lookup order.
                            LocalCategoryRepository commentMapper = (LocalCategoryRepository)$this$viewModel.a(null, d5.p_2.a(LocalCategoryRepository.class), null);RemoteCategoryRepository remoteCategoryRepository = (RemoteCategoryRepository)$this$viewModel.a(null, d5.p_2.a(RemoteCategoryRepository.class), null);LocalConfigRepository commentDao = (LocalConfigRepository)$this$viewModel.a(null, d5.p_2.a(LocalConfigRepository.class), null);RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository)$this$viewModel.a(null, d5.p_2.a(RemoteConfigRepository.class), null);LocalCdnRepository crashReporter = (LocalCdnRepository)$this$viewModel.a(null, d5.p_2.a(LocalCdnRepository.class), null);RemoteCdnRepository eventLogger = (RemoteCdnRepository)$this$viewModel.a(null, d5.p_2.a(RemoteCdnRepository.class), null);ConfigFilter articleDao = (ConfigFilter)$this$viewModel.a(null, d5.p_2.a(ConfigFilter.class), null);return new ConfigViewModel(commentMapper, remoteCategoryRepository, commentDao, remoteConfigRepository, crashReporter, eventLogger, articleDao);                    }
                    case 12: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // Kind 17 fetches this interceptor alongside NetworkClient.
                            Context context = (Context)$this$single.a(null, d5.p_2.a(Context.class), null);return new RequestInterceptor(context);
                    }
                    case 13: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                        // Kind 15 is the one that fetches ArticleMapper.
                        Context context = (Context)$this$single.a(null, d5.p_2.a(Context.class), null);return new ArticleMapper(context);
                    }
                    case 14: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);
                            i.e("it", itx);
                            // Only the Context comes from the container. The four helpers behind
                            // ConfigFilter are constructed right here, so every run of kind 14
                            // yields a ConfigFilter with its own cache, serializer and storage.
                            Context context = (Context)$this$single.a(null, d5.p_2.a(Context.class), null);i.e("context", context);
                                                        ContextProvider contextProvider = new ContextProvider(context);
                                                        ConfigFilter articleDaoImpl = new ConfigFilter();
                                CacheLayer cache = new CacheLayer();
                                JsonSerializer serializer = new JsonSerializer();
                                FileStorage storage = new FileStorage(contextProvider);
                        // each layer wraps the next one: dao -> cache -> serializer -> storage
                        articleDaoImpl.cache = cache;
                cache.serializer = serializer;
                serializer.storage = storage;return articleDaoImpl;
                    }
                    case 15: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // LocalCategoryRepository depends on ArticleMapper (kind 13). That makes kind 13
                            // a prerequisite for kinds 1 and 11 as well.
                            MMKV mmkv = (MMKV)$this$single.a(null, d5.p_2.a(MMKV.class), null);ArticleMapper articleMapper = (ArticleMapper)$this$single.a(null, d5.p_2.a(ArticleMapper.class), null);return new LocalCategoryRepository(mmkv, articleMapper);
                    }
                    case 16: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                     i.e("$this$single", $this$single);i.e("it", itx);
                            C4.a endpoint = AppModules.createEndpoint(443, "config.backend.example");
                            ApiClient apiClient = (ApiClient)$this$single.a(null, d5.p_2.a(ApiClient.class), null);return new RemoteCategoryRepository(endpoint, apiClient);
                    }
                    case 17: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                             // LocalConfigRepository depends on NetworkClient (kind 8) and
                             // RequestInterceptor (kind 12).
                             MMKV mmkvfx = (MMKV)$this$single.a(null, d5.p_2.a(MMKV.class), null);NetworkClient networkClient = (NetworkClient)$this$single.a(null, d5.p_2.a(NetworkClient.class), null);RequestInterceptor requestInterceptor = (RequestInterceptor)$this$single.a(null, d5.p_2.a(RequestInterceptor.class), null);return new LocalConfigRepository(mmkvfx, networkClient, requestInterceptor);
                    }
                    case 18: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            C4.a endpoint = AppModules.createEndpoint(443, "config.backend.example");
                            ApiClient apiClient = (ApiClient)$this$single.a(null, d5.p_2.a(ApiClient.class), null);return new RemoteConfigRepository(endpoint, apiClient);
                    }
                    case 19: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                     i.e("$this$single", $this$single);
            i.e("it", itx);Context context = (Context)$this$single.a(null, d5.p_2.a(Context.class), null);
        // Kind 20 is the one that fetches AnalyticsTracker.
        return new AnalyticsTracker(context);
                    }
                    case 20: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                     i.e("$this$single", $this$single);
            i.e("it", itx);
            MMKV mmkv = (MMKV)$this$single.a(null, d5.p_2.a(MMKV.class), null);
                        // LocalCdnRepository depends on AnalyticsTracker (kind 19). Anything needing
                        // LocalCdnRepository, such as kinds 1 and 11, therefore needs kind 19 too.
                        AnalyticsTracker analyticsTracker = (AnalyticsTracker)$this$single.a(null, d5.p_2.a(AnalyticsTracker.class), null);return new LocalCdnRepository(mmkv, analyticsTracker);
                    }
                    case 21: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                    // Kinds 23 and 24 both fetch NavigationController, so whether they share one
                    // object depends on how kind 21 is registered.
                    i.e("$this$single", $this$single);i.e("it", itx);return new NavigationController();
                    }
                    case 22: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                    i.e("$this$single", $this$single);i.e("it", itx);
                             // Kind 24 is the one that fetches ImageLoader.
                             Context context = (Context)$this$single.a(null, d5.p_2.a(Context.class), null);return new ImageLoader(context);
                    }
                    case 23: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // RemoteTextRepository is the only client built for this host. It also takes the
                            // NavigationController that LocalTextRepository (kind 24) receives.
                            C4.a endpoint = AppModules.createEndpoint(443, "text.backend.example");
                            ApiClient apiClient = (ApiClient)$this$single.a(null, d5.p_2.a(ApiClient.class), null);
                            NavigationController navigationController = (NavigationController)$this$single.a(null, d5.p_2.a(NavigationController.class), null);return new RemoteTextRepository(endpoint, apiClient, navigationController);
                    }
                    case 24: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // LocalTextRepository depends on ImageLoader (kind 22) and
                            // NavigationController (kind 21).
                            MMKV mmkv = (MMKV)$this$single.a(null, d5.p_2.a(MMKV.class), null);ImageLoader imageLoader = (ImageLoader)$this$single.a(null, d5.p_2.a(ImageLoader.class), null);NavigationController navigationController = (NavigationController)$this$single.a(null, d5.p_2.a(NavigationController.class), null);return new LocalTextRepository(mmkv, imageLoader, navigationController);
                 }
                 case 25: {k6.b_2 $this$viewModel = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$viewModel", $this$viewModel);i.e("it", itx);
                            // TextViewModel takes the remote text repository from kind 23 first
                            // and the local one from kind 24 second, whatever the local names say.
                            RemoteTextRepository imageCache = (RemoteTextRepository)$this$viewModel.a(null, d5.p_2.a(RemoteTextRepository.class), null);LocalTextRepository imageDecoder = (LocalTextRepository)$this$viewModel.a(null, d5.p_2.a(LocalTextRepository.class), null);return new TextViewModel(imageCache, imageDecoder);
                 }
                 case 26: {k6.b_2 $this$viewModel = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$viewModel", $this$viewModel);
                            i.e("it", itx);
                            // AccountViewModel needs only the NotificationHelper from kind 10.
                            // AppModules registers this kind with the Factory constant.
                            NotificationHelper notificationHelper = (NotificationHelper)$this$viewModel.a(null, d5.p_2.a(NotificationHelper.class), null);return new AccountViewModel(notificationHelper);
                 }
                 case 27: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                i.e("$this$single", $this$single);i.e("it", itx);
                            // AppModules registers this kind with the Singleton constant, and both
                            // AppController and MainViewModel fetch DeviceGrpcClient.
                            C4.a endpoint = AppModules.createEndpoint(443, "device.backend.example");
                            ApiClient apiClient = (ApiClient)$this$single.a(null, d5.p_2.a(ApiClient.class), null);return new DeviceGrpcClient(endpoint, apiClient);
                            }
                  case 28: {k6.b_2 $this$single = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                        i.e("$this$single", $this$single);i.e("it", itx);
                            // The default case is the only one that fetches ThemeManager.
                            return new ThemeManager();
                   }
                   // Any kind outside 0 to 28 ends here, for example 29 or -1, and builds
                   // MainViewModel.
                   default: {k6.b_2 $this$viewModel = (k6.b_2) scope;h6.a itx = (h6.a) parameters;
                             i.e("$this$viewModel", $this$viewModel);i.e("it", itx);
                             // Application is fetched by that class rather than by Context, as the
                             // other cases do. The nine arguments are resolved left to right, and
                             // ThemeManager comes last because it is fetched inside the argument
                             // list.
                             Application mainApplication = (Application)$this$viewModel.a(null, d5.p_2.a(Application.class), null);MMKV mmkv1 = (MMKV)$this$viewModel.a(null, d5.p_2.a(MMKV.class), null);LocalTextRepository imageDecoder = (LocalTextRepository)$this$viewModel.a(null, d5.p_2.a(LocalTextRepository.class), null);LocalAppConfigRepository configRepository = (LocalAppConfigRepository)$this$viewModel.a(null, d5.p_2.a(LocalAppConfigRepository.class), null);LocalConfigRepository commentDao = (LocalConfigRepository)$this$viewModel.a(null, d5.p_2.a(LocalConfigRepository.class), null);NotificationHelper notificationHelper = (NotificationHelper)$this$viewModel.a(null, d5.p_2.a(NotificationHelper.class), null);DeviceGrpcClient deviceGrpcClient = (DeviceGrpcClient)$this$viewModel.a(null, d5.p_2.a(DeviceGrpcClient.class), null);SettingsStore settingsStore = (SettingsStore)$this$viewModel.a(null, d5.p_2.a(SettingsStore.class), null);return new MainViewModel(mainApplication, mmkv1, imageDecoder, configRepository, commentDao, notificationHelper, deviceGrpcClient, settingsStore, (ThemeManager)$this$viewModel.a(null, d5.p_2.a(ThemeManager.class), null));}
        }
    }}

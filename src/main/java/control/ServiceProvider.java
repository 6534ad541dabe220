/*
 * A Producer whose invoke picks a repository class by kind and passes it to the limiter service's
 * scope, returning whatever the scope gives back. kind is fixed at construction, so one instance
 * always asks for the same class; any kind other than 0 or 1, such as 2 or 7, asks for
 * LocalConfigRepository.
 */
package control;

import com.quatanix.framework.service.LimiterAndroidService;

import app.appconfig.LocalAppConfigRepository;
import app.data.LocalConfigRepository;
import app.text.LocalTextRepository;
import functions.Producer;
import inject.ServiceScopes;
import lang.ClassReflector;
import lang.FunctionBase;

/**
 * Resolves a dependency from the limiter service's scope: 0 the texts, 1 the app config, others the VPN configs.
 */
public final class ServiceProvider extends FunctionBase implements Producer {
    public final LimiterAndroidService service;
    public final int kind;

    public ServiceProvider(LimiterAndroidService service, int kind) {
        super(0);
        this.service = service;
        this.kind = kind;
    }

    @Override // functions.Producer
    public final Object invoke() {
        // The scope is looked up again on every call; this object caches nothing.
        switch (this.kind) {
            case 0:
                return ServiceScopes.getScope(this.service).a(null, ClassReflector.classOf(LocalTextRepository.class), null);
            case 1:
                return ServiceScopes.getScope(this.service).a(null, ClassReflector.classOf(LocalAppConfigRepository.class), null);
            default:
                return ServiceScopes.getScope(this.service).a(null, ClassReflector.classOf(LocalConfigRepository.class), null);
        }
    }
}

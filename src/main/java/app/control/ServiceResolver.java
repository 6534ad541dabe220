/*
 * Resolves one of two repositories from the dependency scope tied to a quick settings tile
 * service, as a no-argument producer. The id given at construction picks the class: 0 asks the
 * scope for LocalConfigRepository, and any other id falls through to LocalTextRepository.
 */
package app.control;

import com.quatanix.framework.service.QSTileService;

import app.data.LocalConfigRepository;
import functions.Producer;
import app.text.LocalTextRepository;
import inject.ServiceScopes;
import lang.ClassReflector;
import lang.FunctionBase;

public final class ServiceResolver extends FunctionBase implements Producer {
    public final int $id;
    public final QSTileService service;

    public ServiceResolver(QSTileService service, int id) {
        super(0);
        this.$id = id;
        this.service = service;
    }

    @Override // functions.Producer
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return ServiceScopes.getScope(this.service).a(null, ClassReflector.classOf(LocalConfigRepository.class), null);
            default:
                return ServiceScopes.getScope(this.service).a(null, ClassReflector.classOf(LocalTextRepository.class), null);
        }
    }
}

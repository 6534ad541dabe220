package factory;

import app.text.LocalTextRepository;

import com.quatanix.framework.service.QSTileService;

import core.LazyValue;

/**
 * Lazy value of the quick-settings tile: the label map of the stored texts, read through the
 * tile's text repository.
 */
public final class ValueFactory implements c5.a {
    public final int kind;
    public final Object target;

    public ValueFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always casts target to QSTileService, so any other target throws ClassCastException.
     */
    @Override
    public final Object a() {
        QSTileService service = (QSTileService) target;
        return ((LocalTextRepository) ((LazyValue) service.stringsLazy).getValue()).load();
    }
}

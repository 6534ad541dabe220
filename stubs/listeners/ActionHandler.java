// Stand-in for the data-binding generated click-listener callback interface.
package listeners;

public interface ActionHandler {
    void handleClick(int viewId);
}

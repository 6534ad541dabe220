// Stand-in for the data-binding generated text-change callback interface.
package listeners;

public interface ValueCallback {
    void handleTextChanged(int viewId, String value);
}

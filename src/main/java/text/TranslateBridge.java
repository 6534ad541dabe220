package text;

import android.webkit.JavascriptInterface;

import app.config.LabelMap;
import app.config2.TextViewModel;

/**
 * DtTranslateText: the app's text for a label key, or the key itself when the texts lack it.
 */
public final class TranslateBridge {
    public final TextViewModel text;

    public TranslateBridge(TextViewModel text) {
        this.text = text;
    }

    /**
     * The key is returned unchanged both before the texts have loaded and when the label is
     * missing.
     */
    @JavascriptInterface
    public final String execute(String label) {
        LabelMap labels = this.text.textResult.getValue();
        if (labels == null) {
            return label;
        }
        return labels.getLabel(label, label).getText();
    }
}

package com.quatanix.framework.service;

import android.content.Intent;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

/**
 * The recognition service an assistant must name. The app recognizes no speech, so each request
 * ends at once with an error; nothing is ever left listening to stop or cancel.
 */
public final class AssistantRecognitionService extends RecognitionService {
    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        try {
            // ERROR_LANGUAGE_NOT_SUPPORTED ends the caller's request at once; a RemoteException
            // means the caller is already gone, so it is only logged.
            listener.error(SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStopListening(Callback listener) {
        // the error in onStartListening has already ended the request
    }

    @Override
    protected void onCancel(Callback listener) {
        // the error in onStartListening has already ended the request
    }
}

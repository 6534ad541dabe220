// Stand-in for Firebase transport's upload job: uploads the backend's events, then finishes the job.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import dispatch.DispatchTask;

import transport.DeliveryContext;
import transport.TransportHub;
import transportapi.DeliveryPriority;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        String backendName = params.getExtras().getString("backendName");
        int attemptNumber = params.getExtras().getInt("attemptNumber");
        new Thread(() -> {
            // The priority is fixed at DEFAULT here; the library reads it from the job's priority
            // extra.
            TransportHub.getInstance().uploader.upload(new DeliveryContext(backendName, DeliveryPriority.DEFAULT), attemptNumber);
            new DispatchTask(this, 15, params).run();
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}

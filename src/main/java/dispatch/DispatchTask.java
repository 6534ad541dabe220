/*
 * Packs a numeric kind, a receiver and an argument into one Runnable, so many small deferred
 * actions can be posted to executors without a class for each. The constructors fix the three
 * final fields, and run() switches on kind, casts receiver and argument to the types that branch
 * expects, and performs one action. Those actions include delivering a name-resolution result,
 * notifying listeners, completing a task or future, or persisting a non-fatal exception. A kind
 * with no matching case falls to the upload branch, and a throwable from any branch leaves run()
 * unchanged through sneakyThrow.
 */
package dispatch;

import rpc.CallStatus;
import rpc.ParsedConfig;
import rpc.Resolution;
import rpc.ValueOrStatus;

import messaging.ResultSource;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import app.tasks.CancelState;
import com.google.android.gms.tasks.TaskCompletionSource;

import transport.TransportHub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import support.ReportCoordinator;
import support.TypefaceTarget;

import components.DeferredProvider;

import crashes.CrashRecorder;
import crashes.UncaughtHandler;

public final class DispatchTask implements Runnable
{
	public DispatchTask(Object receiver, int kind, Object argument)
	{
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	/**
	 * Builds the non-fatal exception task: kind 17 makes run() persist the exception through the
	 * recorder's controller.
	 */
	public DispatchTask(CrashRecorder recorder, Exception exception)
	{
		kind = 17;
		receiver = recorder;
		argument = exception;
	}

	@Override
	public final void run()
	{
		try
		{
			switch (kind)
			{
			case 0:
				((TypefaceTarget)receiver).applyTypeface((Typeface)argument);
				return;

			// Reports a failure whose status comes from the first slot of the argument triple; the
			// status must be non-null and not OK, or checkNotNull or checkArgument throws before
			// the listener is called, and attributes and config come from Resolution.defaults().
			case 1:
			{
				shared.ObjectPair pair = (shared.ObjectPair)receiver;
				model.Triple parts = Resolution.defaults();
				CallStatus status = (CallStatus)((model.Triple)argument).first;
				model.Checks.checkNotNull("status", status);
				ValueOrStatus result = new ValueOrStatus(status, null);
				model.Checks.checkArgument(status, "cannot use OK status: %s", !status.isOk());
				parts.first = result;
				rpc.AttributeSet attributes = (rpc.AttributeSet)parts.second;
				ParsedConfig config = (ParsedConfig)parts.third;
				Resolution resolution = new Resolution(result, attributes, config);
				((rpc.ResolverListener)pair.first).onResult(resolution);
				return;
			}

			// Forwards an already built result, attributes and config unchanged to the listener
			// held in pair.first.
			case 2:
			{
				shared.ObjectPair pair = (shared.ObjectPair)receiver;
				model.Triple parts = (model.Triple)argument;
				ValueOrStatus result = (ValueOrStatus)parts.first;
				rpc.AttributeSet attributes = (rpc.AttributeSet)parts.second;
				ParsedConfig config = (ParsedConfig)parts.third;
				Resolution resolution = new Resolution(result, attributes, config);
				((rpc.ResolverListener)pair.first).onResult(resolution);
				return;
			}

			// Turns a lookup IOException into an UNAVAILABLE status that names the host from
			// pair.second and carries the exception as cause, then reports it as kind 1 does.
			case 3:
			{
				shared.ObjectPair pair = (shared.ObjectPair)receiver;
				model.Triple parts = Resolution.defaults();
				CallStatus status = CallStatus.UNAVAILABLE.withDescription("Unable to resolve host " + ((resolver.HostResolver)pair.second).host).withCause((IOException)argument);
				ValueOrStatus result = new ValueOrStatus(status, null);
				model.Checks.checkArgument(status, "cannot use OK status: %s", !status.isOk());
				parts.first = result;
				rpc.AttributeSet attributes = (rpc.AttributeSet)parts.second;
				ParsedConfig config = (ParsedConfig)parts.third;
				Resolution resolution = new Resolution(result, attributes, config);
				((rpc.ResolverListener)pair.first).onResult(resolution);
				return;
			}

			case 4:
			{
				work.JobProcessor processor = (work.JobProcessor)receiver;
				model.WorkId workId = (model.WorkId)argument;
				// Listeners are iterated while holding the processor's lock, so code that also
				// takes this lock cannot change the list mid-loop; each listener is told workId
				// ran, with false.
				synchronized (processor.lock)
				{
					for (work.ExecutionListener listener : (ArrayList<work.ExecutionListener>)processor.listeners)
					{
						listener.onExecuted(workId, false);
					}
				}
				return;
			}

			case 5:
				((model.WorkLauncher)((scheduler.WorkScheduler)receiver).launcher).stopWork((work.WorkToken)argument, 3);
				return;

			case 6:
			{
				// Every state listener in the receiver list gets the tracker's current state.
				Iterator iterator = ((List)receiver).iterator();
				while (iterator.hasNext())
				{
					((constraints.StateListener)iterator.next()).onStateChanged(((tracking.StateTracker)argument).state);
				}
				return;
			}

			case 7:
				((messaging.IntentHandler)receiver).handle((Intent)argument);
				return;

			case 8:
			{
				// Resolves the completion with produce()'s value, or with the exception it throws,
				// so the task is completed either way.
				TaskCompletionSource<Object> completion = (TaskCompletionSource<Object>)argument;
				ResultSource source = (ResultSource)receiver;
				try
				{
					completion.setResult(source.produce());
				}
				catch (Exception exception)
				{
					completion.setException(exception);
				}
				return;
			}

			case 9:
			{
				Runnable command = (Runnable)argument;
				executor.SerialExecutor serial = (executor.SerialExecutor)receiver;
				// The finally block makes the serial executor start its next command even when
				// this one throws, so the queue does not stall.
				try
				{
					command.run();
				}
				finally
				{
					serial.scheduleNext();
				}
				return;
			}

			case 10:
			{
				DeferredProvider deferred = (DeferredProvider)receiver;
				inject.ValueProvider provider = (inject.ValueProvider)argument;
				// One-shot rule: a second call finds delegate no longer EMPTY and throws.
				if (deferred.delegate != DeferredProvider.EMPTY)
				{
					throw new IllegalStateException("provide() can be called only once.");
				}
				inject.ProviderHandler handler;
				// The handler is taken and cleared and the delegate set under the lock, but
				// handle() runs after the lock is released, so the handler's work does not hold
				// deferred's monitor.
				synchronized (deferred)
				{
					handler = deferred.handler;
					deferred.handler = null;
					deferred.delegate = provider;
				}
				handler.handle(provider);
				return;
			}

			case 11:
			{
				components.LazyValues lazyValues = (components.LazyValues)receiver;
				inject.ValueProvider provider = (inject.ValueProvider)argument;
				synchronized (lazyValues)
				{
					// While values is null, providers are queued for later; once it exists, each
					// new provider is resolved at once and its value appended.
					if (lazyValues.values == null)
					{
						lazyValues.providers.add(provider);
					} else
					{
						lazyValues.values.add(provider.get());
					}
				}
				return;
			}

			case 12:
			{
				concurrent.ThreadSettings settings = (concurrent.ThreadSettings)receiver;
				android.os.Process.setThreadPriority(settings.priority);
				// Priority and, if present, a StrictMode policy are applied to the current thread
				// before the wrapped Runnable runs on that same thread.
				StrictMode.ThreadPolicy policy = settings.threadPolicy;
				if (policy != null)
				{
					StrictMode.setThreadPolicy(policy);
				}
				((Runnable)argument).run();
				return;
			}

			case 13:
			{
				Callable callable = (Callable)receiver;
				futures.PendingResult future = (concurrent.ResultFuture)((callbacks.FutureHolder)argument).future;
				// A value or an exception from call() settles the future either way.
				try
				{
					future.set(callable.call());
				}
				catch (Exception exception)
				{
					future.setException(exception);
				}
				return;
			}

			case 14:
				((events.EventLoop)receiver).process((eventtasks.QueuedTask)argument);
				return;

			case 15:
				((JobInfoSchedulerService)receiver).jobFinished((JobParameters)argument, false);
				return;

			case 16:
			{
				Boolean flag = Boolean.FALSE;
				((crashes.CrashController)receiver).markSession((String)argument, flag);
				return;
			}

			case 17:
			{
				crashes.CrashController controller = ((CrashRecorder)receiver).controller;
				Thread thread = Thread.currentThread();
				long currentTimeMillis = System.currentTimeMillis();
				UncaughtHandler handler = controller.uncaughtHandler;
				// Nothing is persisted while the uncaught handler is already handling an
				// exception; a null handler counts as not handling.
				if (handler == null || !handler.handlingException.get())
				{
					// Millis truncate to whole seconds, e.g. 12999 gives 12.
					long timestampSeconds = currentTimeMillis / 1000L;
					String sessionId = controller.currentSessionId();
					// Without an open session the exception is only logged as a warning and is not
					// stored.
					if (sessionId == null)
					{
						Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
					} else
					{
						Map map = Collections.EMPTY_MAP;
						crashreports.EventMetadata metadata = new crashreports.EventMetadata(sessionId, timestampSeconds, map);
						ReportCoordinator coordinator = controller.coordinator;
						String message = "Persisting non-fatal event for session ".concat(sessionId);
						if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
						{
							Log.v("FirebaseCrashlytics", message, null);
						}
						// Stored as an "error" event for the current thread, with empty custom
						// metadata.
						coordinator.persistEvent((Exception)argument, thread, "error", metadata, false);
					}
				}
				return;
			}

			// Same as kind 9 with the roles swapped: the command is the receiver and the serial
			// executor is the argument.
			case 18:
			{
				Runnable command = (Runnable)receiver;
				executor.SerialExecutor serial = (executor.SerialExecutor)argument;
				try
				{
					command.run();
				}
				finally
				{
					serial.scheduleNext();
				}
				return;
			}

			case 19:
			{
				((Process)receiver).waitFor();
				CancelState state = (CancelState)argument;
				if (state.cancelled)
				{
					state.cancel();
				}
				return;
			}

			// Any kind outside 0 to 19, such as 20, lands here: the report transport context is
			// switched to HIGHEST priority and uploaded once.
			default:
			{
				reports.ReportSender sender = (reports.ReportSender)receiver;
				// Upload errors are swallowed so the latch below is always counted down and a
				// thread waiting on it is released.
				try
				{
					tracking.ValueBox box = sender.transport;
					transportapi.DeliveryPriority priority = transportapi.DeliveryPriority.HIGHEST;
					transport.DeliveryContext context = ((transport.DeliveryContext)box.value).withPriority(priority);
					TransportHub.getInstance().uploader.upload(context, 1);
				}
				catch (Exception exception) { }
				((CountDownLatch)argument).countDown();
				return;
			}
			}
		}
		catch (Throwable thrown)
		{
			// Rethrows the exact throwable, including checked ones such as InterruptedException,
			// which run() cannot declare; the throw keyword only satisfies the compiler, since
			// sneakyThrow never returns.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions from the task bodies without wrapping them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	/**
	 * Selects the branch in run(); each value fixes what receiver and argument must be, and a
	 * mismatch fails with ClassCastException.
	 */
	public final int kind;
	public final Object receiver;
	public final Object argument;

}

// Stand-in for androidx.work:work-rxjava3 (RxWorker), served here only at 2.11.2, which would pull
// work-runtime 2.11.2: a ListenableWorker whose work is the Single from createWork().
package androidx.work.rxjava3;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable disposable;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** The work to do; its success value is the worker's Result, its error fails the work. */
    @NonNull
    public abstract Single<Result> createWork();

    /** Subscribes to createWork() on the worker's background executor and completes the future with its outcome. */
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        final ResolvableFuture<Result> future = ResolvableFuture.create();
        disposable = createWork()
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        // WorkManager cancels the future when the work is stopped: stop the Single then too.
        future.addListener(() -> {
            if (future.isCancelled()) {
                dispose();
            }
        }, Runnable::run);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        dispose();
    }

    private void dispose() {
        Disposable d = disposable;
        if (d != null) {
            d.dispose();
        }
    }
}

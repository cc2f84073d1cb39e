/*
 * An RxJava 1 operator forwards items until the upstream fails. It then subscribes to the
 * Observable that resumeFunction builds from the error, and keeps emitting to the same child. A
 * ProducerArbiter carries the child's request count across both sources. A SerialSubscription
 * holds whichever inner subscriber is current, so unsubscribing the child reaches the active
 * source.
 */
package resume.operators;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.internal.producers.ProducerArbiter;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.SerialSubscription;

public final class ErrorResumeOperator<T> implements Observable.Operator<T, T> {
    public final Func1<? super Throwable, ? extends Observable<? extends T>> resumeFunction;

    public ErrorResumeOperator(
            Func1<? super Throwable, ? extends Observable<? extends T>> f) {
        this.resumeFunction = f;
    }


    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        final ProducerArbiter pa = new ProducerArbiter();

        final SerialSubscription ssub = new SerialSubscription();

        Subscriber<T> parent = new Subscriber<T>() {

            // consumed counts items delivered from the first source, so the fallback is asked only
            // for the demand left over.
            long consumed;
            // done makes signals that arrive after termination either get dropped or go to the
            // global hook.
            boolean done;

            @Override
            public void onCompleted() {
                if (done) {
                    return;
                }
                done = true;
                child.onCompleted();
            }

            @Override
            public void onError(Throwable t) {
                if (done) {
                    // The child is already terminated, so a late error is rethrown if fatal and
                    // otherwise sent to RxJavaHooks.
                    Exceptions.throwIfFatal(t);
                    RxJavaHooks.onError(t);
                    return;
                }
                done = true;

                try {
                    // This detaches the parent from the failed upstream before the fallback is
                    // subscribed.
                    unsubscribe();

                    Subscriber<T> next = new Subscriber<T>() {

                        @Override
                        public void onCompleted() {
                            child.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            child.onError(e);
                        }

                        @Override
                        public void onNext(T t) {
                            child.onNext(t);
                        }

                        @Override
                        public void setProducer(Producer p) {
                            // The fallback's producer replaces the original one in the arbiter,
                            // which asks it for the outstanding demand.
                            pa.setProducer(p);
                        }

                    };

                    // Setting next in the SerialSubscription unsubscribes the previous entry and
                    // ties the fallback to the child's subscription.
                    ssub.set(next);

                    // account for items already emitted before switching to the fallback
                    long c = consumed;
                    if (c != 0L) {
                        // For example, if the child requested 10 and 4 arrived before the error,
                        // produced(4) leaves 6 to request from the fallback.
                        pa.produced(c);
                    }
                    Observable<? extends T> resume = resumeFunction.call(t);
                    resume.unsafeSubscribe(next);
                } catch (Throwable e) {
                    // If resumeFunction or the subscribe call throws, fatal errors are rethrown
                    // and others are delivered to the child's onError.
                    Exceptions.throwOrReport(e, child);
                }
            }

            @Override
            public void onNext(T t) {
                if (done) {
                    return;
                }
                consumed++;

                child.onNext(t);
            }

            @Override
            public void setProducer(Producer p) {
                pa.setProducer(p);
            }

        };

        ssub.set(parent);

        // The child's unsubscribe cancels the current inner subscriber, and the child's requests
        // flow through the arbiter to whichever source is active.
        child.add(ssub);
        child.setProducer(pa);

        return parent;
    }
}

// Stand-in for the MVPArt framework (me.jessyan.art, not served): the framework's hook into the support
// fragments of an activity, registered on each activity's FragmentManager by ActivityLifecycle.
package me.jessyan.art.integration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.simple.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.mvp.IPresenter;

/**
 * For each fragment that implements {@link IFragment}, in this order:
 * <ol>
 * <li>after its onCreate: EventBus registration when it uses the bus, then
 * {@code setPresenter(obtainPresenter())} (the fragment is attached, so getActivity() works); the
 * presenter observes the fragment's lifecycle and is destroyed with it;</li>
 * <li>after its onViewCreated: its {@code @BindView} fields are bound to its view with ButterKnife;</li>
 * <li>after its onActivityCreated: {@code initData(savedInstanceState)} — so a lazyLoad started from
 * the fragment's own onActivityCreated runs before initData;</li>
 * <li>after its onDestroyView: the views are unbound (fields back to null);</li>
 * <li>after its onDestroy: EventBus unregistration.</li>
 * </ol>
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    private final Map<Fragment, Unbinder> mUnbinders = new WeakHashMap<>();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (!(f instanceof IFragment)) return;
        IFragment iFragment = (IFragment) f;
        if (iFragment.useEventBus()) {
            EventBus.getDefault().register(f);
        }
        IPresenter presenter = iFragment.obtainPresenter();
        iFragment.setPresenter(presenter);
        ActivityLifecycle.observe(f, presenter);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        if (!(f instanceof IFragment)) return;
        mUnbinders.put(f, ButterKnife.bind(f, v));
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (!(f instanceof IFragment)) return;
        ((IFragment<?>) f).initData(savedInstanceState);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Unbinder unbinder = mUnbinders.remove(f);
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof IFragment && ((IFragment<?>) f).useEventBus()) {
            EventBus.getDefault().unregister(f);
        }
    }
}

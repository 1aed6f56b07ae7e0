// Stand-in for the MVPArt framework (me.jessyan.art, not served): the presenter contract.
package me.jessyan.art.mvp;

/**
 * A presenter is started when it is built and destroyed with the screen that obtained it (the
 * framework ties it to that screen's lifecycle, see {@link BasePresenter}).
 */
public interface IPresenter {

    void onStart();

    void onDestroy();
}

// Stand-in for the MVPArt framework (me.jessyan.art, not served): the model (repository) contract.
package me.jessyan.art.mvp;

/**
 * A repository built by {@link IRepositoryManager#createRepository(Class)}; presenters release it
 * when they are destroyed.
 */
public interface IModel {

    void onDestroy();
}

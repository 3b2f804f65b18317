/*
 * Builds the app's dependency graph as a chain of nested components. SingletonCBuilder creates
 * SingletonCImpl. SingletonCImpl hands out builders for activity-retained and service components,
 * ActivityRetainedCImpl hands out activity builders, ActivityCImpl hands out fragment, view and
 * view-model builders, and FragmentCImpl hands out view-with-fragment builders. Each child keeps
 * references to its parents and reads shared objects through SingletonCImpl's DoubleCheck-wrapped
 * provider fields, so those objects are built once per SingletonCImpl, while view models and a few
 * repositories are built fresh on each request. SingletonCImpl's constructor assigns every
 * provider field before any get() can run, and dependencies between bindings are resolved lazily
 * at get() time.
 */
package com.star.starchat;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.ai.aiprofile.api.IAiProfileEntryPoint;
import com.ai.bussiness.aiprofile.AiProfileEntryPointImpl;
import com.ai.bussiness.aiprofile.detail.AiProfileDetailFragment;
import com.ai.bussiness.aiprofile.detail.AiProfileDetailFragment_MembersInjector;
import com.ai.bussiness.aiprofile.detail.AiProfileDetailViewModel;
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment;
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment_MembersInjector;
import com.ai.bussiness.aiprofile.editor.AiProfileEditorViewModel;
import com.ai.bussiness.aiprofile.editor.AiProfileTagPickerFragment;
import com.ai.bussiness.aiprofile.editor.AiProfileTagPickerViewModel;
import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository;
import com.ai.bussiness.aiprofile.repository.AiProfileManageRepositoryImpl;
import com.ai.bussiness.conversation.ConversationActivity;
import com.ai.bussiness.conversation.ConversationActivity_MembersInjector;
import com.ai.bussiness.conversation.ConversationEntryPointImpl;
import com.ai.bussiness.conversation.ConversationViewModel;
import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment;
import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment_MembersInjector;
import com.ai.bussiness.conversation.background.ChatBackgroundPickerViewModel;
import com.ai.bussiness.conversation.background.ChatBackgroundRepository;
import com.ai.bussiness.conversation.background.ChatBackgroundRepositoryImpl;
import com.ai.bussiness.conversation.list.ConversationListFragment;
import com.ai.bussiness.conversation.list.ConversationListFragment_MembersInjector;
import com.ai.bussiness.conversation.list.MessageViewModel;
import com.ai.bussiness.conversation.model.ModelSwitchFragment;
import com.ai.bussiness.conversation.model.ModelSwitchFragment_MembersInjector;
import com.ai.bussiness.conversation.model.ModelSwitchRepository;
import com.ai.bussiness.conversation.model.ModelSwitchViewModel;
import com.ai.bussiness.conversation.repository.ConversationRepository;
import com.ai.bussiness.conversation.repository.ConversationRepositoryImpl;
import com.ai.bussiness.conversation.settings.ConversationSettingsFragment;
import com.ai.bussiness.conversation.settings.ConversationSettingsFragment_MembersInjector;
import com.ai.bussiness.conversation.settings.ConversationSettingsRepository;
import com.ai.bussiness.conversation.settings.ConversationSettingsViewModel;
import com.ai.bussiness.database.repository.ChatRepository;
import com.ai.bussiness.database.repository.ChatRepositoryImpl;
import com.ai.bussiness.explore.AiProfileListFragment;
import com.ai.bussiness.explore.AiProfileListFragment_MembersInjector;
import com.ai.bussiness.explore.AiProfileListViewModel;
import com.ai.bussiness.explore.repository.AiProfileListRepository;
import com.ai.bussiness.explore.repository.AiProfileListRepositoryImpl;
import com.ai.bussiness.explore.search.AiProfileSearchFragment;
import com.ai.bussiness.explore.search.AiProfileSearchFragment_MembersInjector;
import com.ai.bussiness.login.LoginActivity;
import com.ai.bussiness.login.LoginActivity_MembersInjector;
import com.ai.bussiness.login.LoginEntryPointImpl;
import com.ai.bussiness.login.LoginNavigatorImpl;
import com.ai.bussiness.login.LoginSessionServiceImpl;
import com.ai.bussiness.login.LoginStateProviderImpl;
import com.ai.bussiness.login.LoginViewModel;
import com.ai.bussiness.login.PhoneLoginFragment;
import com.ai.bussiness.login.PhoneLoginFragment_MembersInjector;
import com.ai.bussiness.login.PhoneLoginViewModel;
import com.ai.bussiness.login.baselib.LoginNetworkRepository;
import com.ai.bussiness.memory.MemoryEditFragment;
import com.ai.bussiness.memory.MemoryEditViewModel;
import com.ai.bussiness.memory.MemoryEntryPointImpl;
import com.ai.bussiness.memory.MemoryListFragment;
import com.ai.bussiness.memory.MemoryListViewModel;
import com.ai.bussiness.memory.MemoryRepository;
import com.ai.bussiness.memory.MemoryRepositoryImpl;
import com.ai.bussiness.profile.ProfileEntryPointImpl;
import com.ai.bussiness.profile.UserProfileFragment;
import com.ai.bussiness.profile.UserProfileFragment_MembersInjector;
import com.ai.bussiness.profile.account.UserAccountInfoProviderImpl;
import com.ai.bussiness.profile.edit.EditUserActivity;
import com.ai.bussiness.profile.edit.EditUserViewModel;
import com.ai.bussiness.profile.edit.UserSessionServiceImpl;
import com.ai.bussiness.profile.repository.UserRepository;
import com.ai.bussiness.profile.repository.UserRepositoryImpl;
import com.ai.bussiness.profile.settings.CoinRechargeFragment;
import com.ai.bussiness.profile.settings.CoinRechargeViewModel;
import com.ai.bussiness.profile.settings.FeedbackFragment;
import com.ai.bussiness.profile.settings.InviteFriendFragment;
import com.ai.bussiness.profile.settings.ProfileSettingsViewModel;
import com.ai.bussiness.profile.settings.youth.YouthModeIntroFragment;
import com.ai.bussiness.profile.settings.youth.YouthModePasswordFragment;
import com.ai.bussiness.profile.settings.youth.YouthModeViewModel;
import com.ai.bussiness.voice.IVoiceLibraryEntryPoint;
import com.ai.bussiness.voice.VoiceLibraryEntryPointImpl;
import com.ai.bussiness.voice.VoiceLibraryFragment;
import com.ai.bussiness.voice.VoiceLibraryRepository;
import com.ai.bussiness.voice.VoiceLibraryRepositoryImpl;
import com.ai.bussiness.voice.VoiceLibraryViewModel;
import com.ai.common.ui.CommonUiConfigProvider;
import com.ai.common.ui.FragmentContainerActivity;
import com.ai.common.ui.FragmentContainerActivity_MembersInjector;
import com.ai.conversation.api.IConversationEntryPoint;
import com.ai.debug.DebugEntryPointImpl;
import com.ai.debug.api.IDebugEntryPoint;
import com.ai.debug.crash.CrashDisplayFragment;
import com.ai.debug.crash.CrashDisplayFragment_MembersInjector;
import com.ai.debug.info.DebugInfoFragment;
import com.ai.debug.info.DebugInfoFragment_MembersInjector;
import com.ai.debug.info.DebugInfoViewModel;
import com.ai.home.HomeActivity;
import com.ai.home.HomeActivity_MembersInjector;
import com.ai.home.HomeFragment;
import com.ai.home.HomeFragment_MembersInjector;
import com.ai.home.HomeViewModel;
import com.ai.home.coldlaunch.ColdLaunchServiceImpl;
import com.ai.home.di.CoroutineScopeModule_ProvideApplicationScopeFactory;
import com.ai.home.di.HomeEntryPointImpl;
import com.ai.login.api.ILoginEntryPoint;
import com.ai.login.api.ILoginSessionService;
import com.ai.memory.api.IMemoryEntryPoint;
import com.ai.profile.api.IProfileEntryPoint;
import com.ai.profile.api.IUserAccountInfoProvider;
import com.ai.profile.api.IUserSessionService;
import com.ai.vip.BuyVipActivity;
import com.ai.vip.BuyVipActivity_MembersInjector;
import com.ai.vip.VipEntryPointImpl;
import com.ai.vip.VipRepositoryImpl;
import com.ai.vip.VipViewModel;
import com.ai.vip.api.IVipEntryPoint;
import com.ai.vip.api.VipRepository;
import com.privelor.about.AboutActivity;
import com.privelor.about.AboutActivity_MembersInjector;
import com.privelor.about.AboutApiImpl;
import com.privelor.externalsdk.ExternalSdkInitializer;
import com.privelor.externalsdk.UmengSdkInitializer;
import com.privelor.home.api.IAppConfigProvider;
import com.privelor.home.api.IColdLaunchService;
import com.privelor.home.api.IHomeEntryPoint;
import com.privelor.home.api.ILoginNavigator;
import com.privelor.home.api.ILoginStateProvider;
import com.privelor.privacy.PrivacyServiceImpl;
import com.privelor.privacy.PrivacyStateHolderImpl;
import com.privelor.privacy.api.IPrivacyService;
import com.privelor.privacy.api.IPrivacyStateHolder;
import com.star.starchat.app.AppAssemblyFactory;
import com.star.starchat.app.AppConfigProviderImpl;
import com.star.starchat.app.StarChatAppAssemblyFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AccessMarker;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import unnamed.AiProfileDetailViewModelKey;
import unnamed.AiProfileDetailViewModelKeyEntry;
import unnamed.AiProfileDetailViewModelProviderKey;
import unnamed.AiProfileEditorViewModelKey;
import unnamed.AiProfileEditorViewModelKeyEntry;
import unnamed.AiProfileEditorViewModelProviderKey;
import unnamed.AiProfileListViewModelKey;
import unnamed.AiProfileListViewModelKeyEntry;
import unnamed.AiProfileListViewModelProviderKey;
import unnamed.AiProfileTagPickerViewModelKey;
import unnamed.AiProfileTagPickerViewModelKeyEntry;
import unnamed.AiProfileTagPickerViewModelProviderKey;
import unnamed.ApplicationComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import unnamed.ChatBackgroundPickerViewModelKey;
import unnamed.ChatBackgroundPickerViewModelKeyEntry;
import unnamed.ChatBackgroundPickerViewModelProviderKey;
import unnamed.Checks;
import unnamed.CoinRechargeViewModelKey;
import unnamed.CoinRechargeViewModelKeyEntry;
import unnamed.CoinRechargeViewModelProviderKey;
import unnamed.ConversationSettingsViewModelKey;
import unnamed.ConversationSettingsViewModelKeyEntry;
import unnamed.ConversationSettingsViewModelProviderKey;
import unnamed.ConversationViewModelKey;
import unnamed.ConversationViewModelKeyEntry;
import unnamed.ConversationViewModelProviderKey;
import unnamed.DebugInfoViewModelKey;
import unnamed.DebugInfoViewModelKeyEntry;
import unnamed.DebugInfoViewModelProviderKey;
import unnamed.EditUserViewModelKey;
import unnamed.EditUserViewModelKeyEntry;
import unnamed.EditUserViewModelProviderKey;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import unnamed.HomeViewModelKey;
import unnamed.HomeViewModelKeyEntry;
import unnamed.HomeViewModelProviderKey;
import unnamed.LoginViewModelKey;
import unnamed.LoginViewModelKeyEntry;
import unnamed.LoginViewModelProviderKey;
import dagger.internal.MapBuilder;
import unnamed.MemoryEditViewModelKey;
import unnamed.MemoryEditViewModelKeyEntry;
import unnamed.MemoryEditViewModelProviderKey;
import unnamed.MemoryListViewModelKey;
import unnamed.MemoryListViewModelKeyEntry;
import unnamed.MemoryListViewModelProviderKey;
import unnamed.MessageViewModelKey;
import unnamed.MessageViewModelKeyEntry;
import unnamed.MessageViewModelProviderKey;
import unnamed.ModelSwitchViewModelKey;
import unnamed.ModelSwitchViewModelKeyEntry;
import unnamed.ModelSwitchViewModelProviderKey;
import unnamed.PhoneLoginViewModelKey;
import unnamed.PhoneLoginViewModelKeyEntry;
import unnamed.PhoneLoginViewModelProviderKey;
import unnamed.ProfileSettingsViewModelKey;
import unnamed.ProfileSettingsViewModelKeyEntry;
import unnamed.ProfileSettingsViewModelProviderKey;
import dagger.internal.Provider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import unnamed.VipViewModelKey;
import unnamed.VipViewModelKeyEntry;
import unnamed.VipViewModelProviderKey;
import unnamed.VoiceLibraryViewModelKey;
import unnamed.VoiceLibraryViewModelKeyEntry;
import unnamed.VoiceLibraryViewModelProviderKey;
import unnamed.YouthModeViewModelKey;
import unnamed.YouthModeViewModelKeyEntry;
import unnamed.YouthModeViewModelProviderKey;

/**
 * Hilt 组件实现：单例、Activity 保留、Activity、Fragment、View、ViewModel 与 Service 组件及其构建器。
 */
public abstract class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Passing null picks the AccessMarker constructor, which ignores its argument and forwards to
   * the no-argument one, so the null is never read.
   */
  public static SingletonCBuilder builder() {
    return new SingletonCBuilder(null);
  }

  public static final class SingletonCBuilder {
    /**
     * The marker is not stored or inspected; construction falls through to the empty no-argument
     * constructor.
     */
    public SingletonCBuilder(AccessMarker accessMarker) {
      this();
    }

    /**
     * The module goes through Checks.checkNotNull and is then dropped: the builder has no field
     * for it and build() constructs SingletonCImpl with no arguments, so this call has no effect
     * on the graph beyond that check.
     */
    public SingletonCBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Checks.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call constructs a new SingletonCImpl with its own provider fields, so two build() calls
     * give two graphs that share no singletons; code that needs one app-wide graph must build once
     * and keep the result.
     */
    public ApplicationComponent build() {
      return new SingletonCImpl();
    }

    public SingletonCBuilder() {}
  }

  /**
   * Collects what an activity-retained component needs: the singleton parent is fixed at
   * construction and the SavedStateHandleHolder is supplied later through the setter, which must
   * happen before build().
   */
  public static final class ActivityRetainedCBuilder implements ComponentManagerHolder.ManagerEntryPoint {
    public final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder(...) is called; build() hands it to
     * Checks.checkBuilderRequirement before creating the component.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Stores whatever Checks.checkNotNull returns and returns this builder, so the setter can be
     * chained straight into build().
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Checks.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Each call creates a new ActivityRetainedCImpl with its own DoubleCheck-wrapped lifecycle
     * provider, so two components built here do not share an ActivityRetainedLifecycle, although
     * both point at the same SingletonCImpl.
     */
    @Override
    public ComponentManagerHolder build() {
      Checks.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    /**
     * Used by SingletonCImpl.activityRetainedComponentBuilder with a null marker; the marker is
     * ignored and only the singleton parent is kept.
     */
    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, AccessMarker accessMarker) {
      this(singletonCImpl);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder with both parents already bound;
   * only the Activity is set afterwards, and build() requires it.
   */
  public static final class ActivityCBuilder implements ActivityEntryPointHolder.ActivityEntryPoint {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) is called; build() passes it to Checks.checkBuilderRequirement
     * before constructing the component.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Checks.checkNotNull(activity);
      return this;
    }

    /**
     * Each call yields a new ActivityCImpl bound to this builder's singleton and activity-retained
     * parents, so all activity components under one retained component see the same lifecycle
     * provider.
     */
    @Override
    public ActivityEntryPointHolder build() {
      Checks.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    /**
     * Marker overload used by ActivityRetainedCImpl with null; it just forwards the two parents.
     */
    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, AccessMarker accessMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder and carries all three ancestors, so the
   * FragmentCImpl it builds can read singletons directly and forward view-model factory requests
   * to its activity component.
   */
  public static final class FragmentCBuilder implements ViewModelComponentHolder.ViewModelComponentEntryPoint {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Null until fragment(...) is called; build() checks it through
     * Checks.checkBuilderRequirement.
     */
    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Checks.checkNotNull(fragment);
      return this;
    }

    /**
     * A new FragmentCImpl per call; nothing fragment-scoped is cached, so building twice for the
     * same fragment only duplicates the parent references.
     */
    @Override
    public ViewModelComponentHolder build() {
      Checks.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        AccessMarker accessMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Unlike the builders above, its parent fields are public, non-final and set by no constructor;
   * ActivityCImpl.viewComponentBuilder fills them in directly. A ViewCBuilder made any other way
   * keeps null parents, and buildComponent checks only the view, not the parents.
   */
  public static final class ViewCBuilder implements ViewComponentHolder.ViewEntryPoint {
    public SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl activityCImpl;

    public View view;

    /**
     * Checks that a view was set and then passes the three parent fields through as they stand.
     */
    public ViewComponentHolder buildComponent() {
      Checks.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    public ViewCBuilder setView(View view) {
      this.view = Checks.checkNotNull(view);
      return this;
    }

    /**
     * build() and view(...) are the interface-facing names; they forward to buildComponent and
     * setView, so both paths run the same null checks and produce the same result.
     */
    public ViewComponent build() {
      return buildComponent();
    }

    public ViewComponentBuilder view(View view) {
      return setView(view);
    }
  }

  /**
   * Same pattern as ViewCBuilder with one more parent:
   * FragmentCImpl.viewWithFragmentComponentBuilder fills in all four parent fields, including
   * itself as fragmentCImpl, before returning the builder.
   */
  public static final class ViewWithFragmentCBuilder implements ReceiverComponentHolder.ReceiverEntryPoint {
    public SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl activityCImpl;

    public FragmentCImpl fragmentCImpl;

    public View view;

    /**
     * Only the view is checked; the four parent fields are handed over unchecked, so they must
     * already have been set by the fragment component.
     */
    public ReceiverComponentHolder buildComponent() {
      Checks.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    public ViewWithFragmentCBuilder setView(View view) {
      this.view = Checks.checkNotNull(view);
      return this;
    }

    /**
     * Interface-facing build(); it forwards to buildComponent, so the view check applies here too.
     */
    public ViewWithFragmentComponent build() {
      return buildComponent();
    }

    public ViewWithFragmentComponentBuilder view(View view) {
      return setView(view);
    }
  }

  /**
   * Filled in by SingletonCImpl.serviceComponentBuilder with just the singleton parent, so a
   * service component can reach application-wide objects but has no activity or fragment parent to
   * draw from.
   */
  public static final class ServiceCBuilder implements FragmentComponentHolder.FragmentEntryPoint {
    public SingletonCImpl singletonCImpl;

    public Service service;

    /**
     * Requires the service to have been set through setService or service(...), then builds a
     * ServiceCImpl bound to the singleton parent.
     */
    public FragmentComponentHolder buildComponent() {
      Checks.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    public ServiceCBuilder setService(Service service) {
      this.service = Checks.checkNotNull(service);
      return this;
    }

    public ServiceComponent build() {
      return buildComponent();
    }

    public ServiceComponentBuilder service(Service service) {
      return setService(service);
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle before build(); the two parents come
   * from whichever ActivityCImpl created it.
   */
  public static final class ViewModelCBuilder implements SavedStateHolder.SavedStateEntryPoint {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle(...) is called; build() checks this one first.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle(...) is called; build() checks it after the handle.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Checks.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Checks.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Each call creates a new ViewModelCImpl, and with it a new set of 21 ViewModelProvider
     * objects, so providers are not shared between two view-model components.
     */
    @Override
    public SavedStateHolder build() {
      Checks.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Checks.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Marker overload used by ActivityCImpl with null; the marker is ignored.
     */
    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, AccessMarker accessMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Holds its four ancestors and a self reference but declares no bindings or injection methods of
   * its own; everything reachable from it comes through those parents.
   */
  public static final class ViewWithFragmentCImpl extends ReceiverComponentHolder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Per-fragment component. It has no provider fields of its own: injected members come from
   * SingletonCImpl's providers and view-model factory requests are forwarded to the owning
   * ActivityCImpl.
   */
  public static final class FragmentCImpl extends ViewModelComponentHolder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Points at this instance; viewWithFragmentComponentBuilder hands it to child builders as
     * their fragment parent.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the activity component, so a fragment sees the same 21 view-model keys as its
     * host activity. ActivityCImpl builds a new factory and a new ViewModelCBuilder on every call,
     * so repeated calls do not return the same object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder per call with all four parents pre-filled; the caller still has to
     * supply the View before building.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      ViewWithFragmentCBuilder builder = new ViewWithFragmentCBuilder();
      builder.singletonCImpl = singletonCImpl;
      builder.activityRetainedCImpl = activityRetainedCImpl;
      builder.activityCImpl = activityCImpl;
      builder.fragmentCImpl = fragmentCImpl;
      return builder;
    }

    /**
     * An empty body writes nothing into the fragment. Nine fragment types take this path here:
     * YouthModePassword, CoinRecharge, AiProfileTagPicker, InviteFriend, YouthModeIntro, Feedback,
     * MemoryList, VoiceLibrary and MemoryEdit, so any of their fields meant to be set here stay at
     * their defaults.
     */
    @Override public void inject(YouthModePasswordFragment p0) {}

    @Override public void inject(CoinRechargeFragment p0) {}

    @Override public void inject(AiProfileTagPickerFragment p0) {}

    /**
     * Non-empty overloads forward to the matching injectX helper below, which performs the field
     * writes through the fragment's MembersInjector and returns the same instance.
     */
    @Override public void inject(CrashDisplayFragment p0) { injectCrashDisplayFragment(p0); }

    @Override public void inject(InviteFriendFragment p0) {}

    @Override public void inject(ChatBackgroundPickerFragment p0) { injectChatBackgroundPickerFragment(p0); }

    @Override public void inject(DebugInfoFragment p0) { injectDebugInfoFragment(p0); }

    @Override public void inject(AiProfileEditorFragment p0) { injectAiProfileEditorFragment(p0); }

    @Override public void inject(ModelSwitchFragment p0) { injectModelSwitchFragment(p0); }

    @Override public void inject(AiProfileSearchFragment p0) { injectAiProfileSearchFragment(p0); }

    @Override public void inject(PhoneLoginFragment p0) { injectPhoneLoginFragment(p0); }

    @Override public void inject(YouthModeIntroFragment p0) {}

    @Override public void inject(FeedbackFragment p0) {}

    @Override public void inject(UserProfileFragment p0) { injectUserProfileFragment(p0); }

    @Override public void inject(ConversationListFragment p0) { injectConversationListFragment(p0); }

    @Override public void inject(MemoryListFragment p0) {}

    @Override public void inject(AiProfileListFragment p0) { injectAiProfileListFragment(p0); }

    @Override public void inject(VoiceLibraryFragment p0) {}

    @Override public void inject(MemoryEditFragment p0) {}

    @Override public void inject(AiProfileDetailFragment p0) { injectAiProfileDetailFragment(p0); }

    @Override public void inject(ConversationSettingsFragment p0) { injectConversationSettingsFragment(p0); }

    @Override public void inject(HomeFragment p0) { injectHomeFragment(p0); }


    /**
     * Reads through the DoubleCheck-wrapped userSessionServiceProvider, so this fragment gets the
     * same IUserSessionService object that HomeFragment, ConversationListFragment, the login view
     * models and the other readers of id 7 receive.
     */
    public final AiProfileSearchFragment injectAiProfileSearchFragment(
        AiProfileSearchFragment instance) {
      AiProfileSearchFragment_MembersInjector.injectUserSessionService(instance, (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());
      return instance;
    }

    /**
     * If this is the first read of conversationEntryPointProvider, case 9 first resolves the user
     * session service (id 7) and conversation repository (id 10), so up to three singletons are
     * built before the second field is written.
     */
    public final AiProfileDetailFragment injectAiProfileDetailFragment(AiProfileDetailFragment instance) {
      AiProfileDetailFragment_MembersInjector.injectMemoryEntryPoint(instance, (IMemoryEntryPoint) singletonCImpl.memoryEntryPointProvider.get());
      AiProfileDetailFragment_MembersInjector.injectConversationEntryPoint(instance, (IConversationEntryPoint) singletonCImpl.conversationEntryPointProvider.get());
      return instance;
    }

    /**
     * On a first read of appConfigProviderProvider, case 14 asks for the assembly factory (id 15),
     * which pulls ids 16, 9, 17 and 0, and those pull 7 and 10: eight objects in total are built
     * before this one field is set.
     */
    public final PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment instance) {
      PhoneLoginFragment_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      return instance;
    }

    /**
     * Same IAppConfigProvider instance as PhoneLoginFragment, the activities and
     * PrivacyServiceImpl, because all of them read the one wrapped provider.
     */
    public final CrashDisplayFragment injectCrashDisplayFragment(CrashDisplayFragment instance) {
      CrashDisplayFragment_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      return instance;
    }

    /**
     * Receives the single VipEntryPointImpl that MainApplication also gets, since both read
     * vipEntryPointProvider rather than vipEntryPointSource.
     */
    public final ModelSwitchFragment injectModelSwitchFragment(ModelSwitchFragment instance) {
      ModelSwitchFragment_MembersInjector.injectVipEntryPoint(instance, (IVipEntryPoint) singletonCImpl.vipEntryPointProvider.get());
      return instance;
    }

    /**
     * AboutApiImpl is constructed inline, so each UserProfileFragment injection gets its own
     * instance instead of a shared one. The other three fields come from wrapped singleton
     * providers, and their write order only decides which of them is built first.
     */
    public final UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
      UserProfileFragment_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      UserProfileFragment_MembersInjector.injectAboutApi(instance, new AboutApiImpl());
      UserProfileFragment_MembersInjector.injectVipEntryPoint(instance, (IVipEntryPoint) singletonCImpl.vipEntryPointProvider.get());
      UserProfileFragment_MembersInjector.injectDebugEntryPoint(instance, (IDebugEntryPoint) singletonCImpl.debugEntryPointProvider.get());
      return instance;
    }

    /**
     * loginSessionServiceProvider is one of the fields set in initialize2; it is also read by
     * AboutActivity, so both receive the same LoginSessionServiceImpl.
     */
    public final DebugInfoFragment injectDebugInfoFragment(DebugInfoFragment instance) {
      DebugInfoFragment_MembersInjector.injectLoginSessionService(instance, (ILoginSessionService) singletonCImpl.loginSessionServiceProvider.get());
      return instance;
    }

    /**
     * Shares its IConversationEntryPoint with AiProfileDetailFragment, ColdLaunchServiceImpl and
     * StarChatAppAssemblyFactory, all readers of the wrapped id 9 provider.
     */
    public final AiProfileListFragment injectAiProfileListFragment(AiProfileListFragment instance) {
      AiProfileListFragment_MembersInjector.injectConversationEntryPoint(instance, (IConversationEntryPoint) singletonCImpl.conversationEntryPointProvider.get());
      return instance;
    }

    /**
     * voiceLibraryEntryPointProvider (id 22) has no other reader in this component; the user
     * session service is the shared id 7 instance.
     */
    public final AiProfileEditorFragment injectAiProfileEditorFragment(AiProfileEditorFragment instance) {
      AiProfileEditorFragment_MembersInjector.injectVoiceLibraryEntryPoint(instance, (IVoiceLibraryEntryPoint) singletonCImpl.voiceLibraryEntryPointProvider.get());
      AiProfileEditorFragment_MembersInjector.injectUserSessionService(instance, (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());
      return instance;
    }

    /**
     * Same VipEntryPointImpl as the other VIP-gated screens; a change to how the entry point is
     * bound affects all of them at once.
     */
    public final ConversationSettingsFragment injectConversationSettingsFragment(
        ConversationSettingsFragment instance) {
      ConversationSettingsFragment_MembersInjector.injectVipEntryPoint(instance, (IVipEntryPoint) singletonCImpl.vipEntryPointProvider.get());
      return instance;
    }

    /**
     * Like ConversationSettingsFragment, it receives only the shared IVipEntryPoint.
     */
    public final ChatBackgroundPickerFragment injectChatBackgroundPickerFragment(
        ChatBackgroundPickerFragment instance) {
      ChatBackgroundPickerFragment_MembersInjector.injectVipEntryPoint(instance, (IVipEntryPoint) singletonCImpl.vipEntryPointProvider.get());
      return instance;
    }

    /**
     * The IAiProfileEntryPoint built by case 16 already holds the IUserSessionService from id 7,
     * which is the same object written as this fragment's second field.
     */
    public final HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectAiProfileEntryPoint(instance, (IAiProfileEntryPoint) singletonCImpl.aiProfileEntryPointProvider.get());
      HomeFragment_MembersInjector.injectUserSessionService(instance, (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());
      return instance;
    }

    /**
     * Receives only the shared IUserSessionService.
     */
    public final ConversationListFragment injectConversationListFragment(
        ConversationListFragment instance) {
      ConversationListFragment_MembersInjector.injectUserSessionService(instance, (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());
      return instance;
    }
  }

  /**
   * View-model component, one per ViewModelCBuilder.build(). It owns the 21 per-class providers
   * and exposes them as a class-keyed map; it does not cache view models itself.
   */
  public static final class ViewModelCImpl extends SavedStateHolder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Points at this instance; initialize passes it to every ViewModelProvider it creates.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * These provider fields stay null until initialize runs from the constructor; getViewModelMap
     * reads them, so it is only meaningful on a fully constructed instance.
     */
    public Provider aiProfileDetailViewModelProvider;

    public Provider aiProfileEditorViewModelProvider;

    public Provider aiProfileListViewModelProvider;

    public Provider aiProfileTagPickerViewModelProvider;

    public Provider chatBackgroundPickerViewModelProvider;

    public Provider coinRechargeViewModelProvider;

    public Provider conversationSettingsViewModelProvider;

    public Provider conversationViewModelProvider;

    public Provider debugInfoViewModelProvider;

    public Provider editUserViewModelProvider;

    public Provider homeViewModelProvider;

    public Provider loginViewModelProvider;

    public Provider memoryEditViewModelProvider;

    public Provider memoryListViewModelProvider;

    public Provider messageViewModelProvider;

    public Provider modelSwitchViewModelProvider;

    public Provider phoneLoginViewModelProvider;

    public Provider profileSettingsViewModelProvider;

    public Provider vipViewModelProvider;

    public Provider voiceLibraryViewModelProvider;

    public Provider youthModeViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Must run before the component is used, because the provider fields it assigns are what
      // both view-model maps hand out.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Assigns ids 0 through 20; those numbers are what ViewModelProvider.get switches on, so
     * moving a line here is harmless but changing a number without changing its case makes a
     * different view model come back.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aiProfileDetailViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.aiProfileEditorViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.aiProfileListViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.aiProfileTagPickerViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.chatBackgroundPickerViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.coinRechargeViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.conversationSettingsViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.conversationViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.debugInfoViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.editUserViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homeViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.memoryEditViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.memoryListViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.messageViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.modelSwitchViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.phoneLoginViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.profileSettingsViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.vipViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.voiceLibraryViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.youthModeViewModelProvider = new ViewModelProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
    }

    /**
     * Rebuilds the 21-entry map on every call and wraps it in LazyClassKeyMap for lookup by class;
     * the providers inside are not invoked here, so no view model is built until a looked-up
     * provider's get() runs.
     */
    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(getViewModelMap());
    }

    /**
     * Returns the immutable Collections.EMPTY_MAP, so nothing can be found through the assisted
     * path and callers must not try to add to it.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return Collections.EMPTY_MAP;
    }

    /**
     * Sized for 21 entries to match the 21 provider fields. Adding a view model means a new field,
     * a new id in initialize, a new case in ViewModelProvider.get, a new entry here, and a
     * matching key in ActivityCImpl.getHiltViewModelMap.
     */
    public Map getViewModelMap() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(21);
      mapBuilder.put(AiProfileDetailViewModelProviderKey.value, aiProfileDetailViewModelProvider);
      mapBuilder.put(AiProfileEditorViewModelProviderKey.value, aiProfileEditorViewModelProvider);
      mapBuilder.put(AiProfileListViewModelProviderKey.value, aiProfileListViewModelProvider);
      mapBuilder.put(AiProfileTagPickerViewModelProviderKey.value, aiProfileTagPickerViewModelProvider);
      mapBuilder.put(ChatBackgroundPickerViewModelProviderKey.value, chatBackgroundPickerViewModelProvider);
      mapBuilder.put(CoinRechargeViewModelProviderKey.value, coinRechargeViewModelProvider);
      mapBuilder.put(ConversationSettingsViewModelProviderKey.value, conversationSettingsViewModelProvider);
      mapBuilder.put(ConversationViewModelProviderKey.value, conversationViewModelProvider);
      mapBuilder.put(DebugInfoViewModelProviderKey.value, debugInfoViewModelProvider);
      mapBuilder.put(EditUserViewModelProviderKey.value, editUserViewModelProvider);
      mapBuilder.put(HomeViewModelProviderKey.value, homeViewModelProvider);
      mapBuilder.put(LoginViewModelProviderKey.value, loginViewModelProvider);
      mapBuilder.put(MemoryEditViewModelProviderKey.value, memoryEditViewModelProvider);
      mapBuilder.put(MemoryListViewModelProviderKey.value, memoryListViewModelProvider);
      mapBuilder.put(MessageViewModelProviderKey.value, messageViewModelProvider);
      mapBuilder.put(ModelSwitchViewModelProviderKey.value, modelSwitchViewModelProvider);
      mapBuilder.put(PhoneLoginViewModelProviderKey.value, phoneLoginViewModelProvider);
      mapBuilder.put(ProfileSettingsViewModelProviderKey.value, profileSettingsViewModelProvider);
      mapBuilder.put(VipViewModelProviderKey.value, vipViewModelProvider);
      mapBuilder.put(VoiceLibraryViewModelProviderKey.value, voiceLibraryViewModelProvider);
      mapBuilder.put(YouthModeViewModelProviderKey.value, youthModeViewModelProvider);
      return mapBuilder.build();
    }

    /**
     * Unlike the singleton providers, these are not wrapped, so every get() constructs a new view
     * model. The id must match the field it is stored in, from 0 for AiProfileDetail up to 20 for
     * YouthMode. getViewModelMap hands out these same provider objects.
     */
    public static final class ViewModelProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public ViewModelProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Singleton repositories are read through SingletonCImpl's wrapped fields, so several view
       * models share one repository: AiProfileDetailViewModel (0), AiProfileEditorViewModel (1)
       * and AiProfileTagPickerViewModel (3) all receive the same AiProfileManageRepository.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0: // com.ai.bussiness.aiprofile.detail.AiProfileDetailViewModel
          return new AiProfileDetailViewModel((AiProfileManageRepository) singletonCImpl.aiProfileManageRepositoryProvider.get());

          case 1: // com.ai.bussiness.aiprofile.editor.AiProfileEditorViewModel
          return new AiProfileEditorViewModel((AiProfileManageRepository) singletonCImpl.aiProfileManageRepositoryProvider.get());

          case 2: // com.ai.bussiness.explore.AiProfileListViewModel
          return new AiProfileListViewModel((AiProfileListRepository) singletonCImpl.aiProfileListRepositoryProvider.get());

          case 3: // com.ai.bussiness.aiprofile.editor.AiProfileTagPickerViewModel
          return new AiProfileTagPickerViewModel((AiProfileManageRepository) singletonCImpl.aiProfileManageRepositoryProvider.get());

          case 4: // com.ai.bussiness.conversation.background.ChatBackgroundPickerViewModel
          return new ChatBackgroundPickerViewModel((ChatBackgroundRepository) singletonCImpl.chatBackgroundRepositoryProvider.get());

          case 5: // com.ai.bussiness.profile.settings.CoinRechargeViewModel
          return new CoinRechargeViewModel((VipRepository) singletonCImpl.vipRepositoryProvider.get());

          // ConversationSettingsRepository, ModelSwitchRepository and LoginNetworkRepository are
          // constructed inline instead of taken from SingletonCImpl, so each view model built by
          // cases 6, 7, 15 and 16 gets its own new instance of them.
          case 6: // com.ai.bussiness.conversation.settings.ConversationSettingsViewModel
          return new ConversationSettingsViewModel(new ConversationSettingsRepository());

          // Three shared singletons (chat repository id 26, conversation repository id 10, voice
          // library repository id 6) plus a ConversationSettingsRepository of its own, which is
          // not the same object as the one case 6 passes to ConversationSettingsViewModel.
          case 7: // com.ai.bussiness.conversation.ConversationViewModel
          return new ConversationViewModel((ChatRepository) singletonCImpl.chatRepositoryProvider.get(), (ConversationRepository) singletonCImpl.conversationRepositoryProvider.get(), new ConversationSettingsRepository(), (VoiceLibraryRepository) singletonCImpl.voiceLibraryRepositoryProvider.get());

          // userAccountInfoProviderProvider (id 27) reads userRepositoryProvider (id 28) when
          // first built, so the first DebugInfoViewModel can trigger both; EditUserViewModel and
          // ProfileSettingsViewModel then share that same UserRepository.
          case 8: // com.ai.debug.info.DebugInfoViewModel
          return new DebugInfoViewModel((IUserAccountInfoProvider) singletonCImpl.userAccountInfoProviderProvider.get());

          case 9: // com.ai.bussiness.profile.edit.EditUserViewModel
          return new EditUserViewModel((UserRepository) singletonCImpl.userRepositoryProvider.get());

          // HomeViewModel and YouthModeViewModel (case 20) take no constructor arguments, so they
          // touch no singleton providers.
          case 10: // com.ai.home.HomeViewModel
          return new HomeViewModel();

          case 11: // com.ai.bussiness.login.LoginViewModel
          return new LoginViewModel((IUserSessionService) singletonCImpl.userSessionServiceProvider.get());

          case 12: // com.ai.bussiness.memory.MemoryEditViewModel
          return new MemoryEditViewModel((MemoryRepository) singletonCImpl.memoryRepositoryProvider.get());

          case 13: // com.ai.bussiness.memory.MemoryListViewModel
          return new MemoryListViewModel((MemoryRepository) singletonCImpl.memoryRepositoryProvider.get());

          case 14: // com.ai.bussiness.conversation.list.MessageViewModel
          return new MessageViewModel((ChatRepository) singletonCImpl.chatRepositoryProvider.get());

          case 15: // com.ai.bussiness.conversation.model.ModelSwitchViewModel
          return new ModelSwitchViewModel(new ModelSwitchRepository());

          // The LoginNetworkRepository is fresh per view model, while the IUserSessionService is
          // the shared id 7 instance that LoginViewModel (case 11) also receives.
          case 16: // com.ai.bussiness.login.PhoneLoginViewModel
          return new PhoneLoginViewModel(new LoginNetworkRepository(), (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());

          case 17: // com.ai.bussiness.profile.settings.ProfileSettingsViewModel
          return new ProfileSettingsViewModel((UserRepository) singletonCImpl.userRepositoryProvider.get());

          case 18: // com.ai.vip.VipViewModel
          return new VipViewModel((VipRepository) singletonCImpl.vipRepositoryProvider.get());

          case 19: // com.ai.bussiness.voice.VoiceLibraryViewModel
          return new VoiceLibraryViewModel((VoiceLibraryRepository) singletonCImpl.voiceLibraryRepositoryProvider.get());

          case 20: // com.ai.bussiness.profile.settings.youth.YouthModeViewModel
          return new YouthModeViewModel();

          // Any id outside 0–20 fails with an AssertionError carrying the id; that happens only if
          // initialize passes a number with no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. Like FragmentCImpl, it stores no activity-scoped objects: it injects
   * activities from singleton providers and owns the view-model key map and factory wiring that
   * its fragments reuse.
   */
  public static final class ActivityCImpl extends ActivityEntryPointHolder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Seven of the eight activity overloads forward to an injectX helper that writes fields
     * through that activity's MembersInjector.
     */
    @Override
    public void inject(MainActivity p0) {
      injectMainActivity(p0);
    }

    @Override
    public void inject(HomeActivity p0) {
      injectHomeActivity(p0);
    }

    @Override
    public void inject(ConversationActivity p0) {
      injectConversationActivity(p0);
    }

    /**
     * Empty body: EditUserActivity receives no fields from this component.
     */
    @Override
    public void inject(EditUserActivity p0) {
    }

    @Override
    public void inject(AboutActivity p0) {
      injectAboutActivity(p0);
    }

    @Override
    public void inject(FragmentContainerActivity p0) {
      injectFragmentContainerActivity(p0);
    }

    @Override
    public void inject(LoginActivity p0) {
      injectLoginActivity(p0);
    }

    @Override
    public void inject(BuyVipActivity p0) {
      injectBuyVipActivity(p0);
    }

    /**
     * A new builder per call with this activity component as parent; the null fills the
     * AccessMarker slot and is ignored.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, null);
    }

    /**
     * Builds a fresh factory on each call from the class-keyed key map and a new ViewModelCBuilder
     * bound to the same singleton and activity-retained parents. The keys here and the ProviderKey
     * entries in ViewModelCImpl.getViewModelMap describe the same 21 view models and must be kept
     * in step when one is added or removed.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, null));
    }

    /**
     * Values come from each KeyEntry.provide(). getViewModelKeys wraps this map instead of it
     * being used directly, and like the other maps it is rebuilt on every call.
     */
    public Map getHiltViewModelMap() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(21);
      mapBuilder.put(AiProfileDetailViewModelKey.value, AiProfileDetailViewModelKeyEntry.provide());
      mapBuilder.put(AiProfileEditorViewModelKey.value, AiProfileEditorViewModelKeyEntry.provide());
      mapBuilder.put(AiProfileListViewModelKey.value, AiProfileListViewModelKeyEntry.provide());
      mapBuilder.put(AiProfileTagPickerViewModelKey.value, AiProfileTagPickerViewModelKeyEntry.provide());
      mapBuilder.put(ChatBackgroundPickerViewModelKey.value, ChatBackgroundPickerViewModelKeyEntry.provide());
      mapBuilder.put(CoinRechargeViewModelKey.value, CoinRechargeViewModelKeyEntry.provide());
      mapBuilder.put(ConversationSettingsViewModelKey.value, ConversationSettingsViewModelKeyEntry.provide());
      mapBuilder.put(ConversationViewModelKey.value, ConversationViewModelKeyEntry.provide());
      mapBuilder.put(DebugInfoViewModelKey.value, DebugInfoViewModelKeyEntry.provide());
      mapBuilder.put(EditUserViewModelKey.value, EditUserViewModelKeyEntry.provide());
      mapBuilder.put(HomeViewModelKey.value, HomeViewModelKeyEntry.provide());
      mapBuilder.put(LoginViewModelKey.value, LoginViewModelKeyEntry.provide());
      mapBuilder.put(MemoryEditViewModelKey.value, MemoryEditViewModelKeyEntry.provide());
      mapBuilder.put(MemoryListViewModelKey.value, MemoryListViewModelKeyEntry.provide());
      mapBuilder.put(MessageViewModelKey.value, MessageViewModelKeyEntry.provide());
      mapBuilder.put(ModelSwitchViewModelKey.value, ModelSwitchViewModelKeyEntry.provide());
      mapBuilder.put(PhoneLoginViewModelKey.value, PhoneLoginViewModelKeyEntry.provide());
      mapBuilder.put(ProfileSettingsViewModelKey.value, ProfileSettingsViewModelKeyEntry.provide());
      mapBuilder.put(VipViewModelKey.value, VipViewModelKeyEntry.provide());
      mapBuilder.put(VoiceLibraryViewModelKey.value, VoiceLibraryViewModelKeyEntry.provide());
      mapBuilder.put(YouthModeViewModelKey.value, YouthModeViewModelKeyEntry.provide());
      return mapBuilder.build();
    }

    /**
     * Wraps the key map in LazyClassKeyMap so callers can query by class;
     * getHiltInternalFactoryFactory is the caller in this component.
     */
    @Override
    public Map getViewModelKeys() {
      return LazyClassKeyMap.of(getHiltViewModelMap());
    }

    /**
     * A fresh builder per call; the caller still has to set a SavedStateHandle and a
     * ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, null);
    }

    /**
     * Fills the public parent fields that ViewCBuilder has no constructor for; the view itself is
     * still left for the caller to set.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      ViewCBuilder builder = new ViewCBuilder();
      builder.singletonCImpl = singletonCImpl;
      builder.activityRetainedCImpl = activityRetainedCImpl;
      builder.activityCImpl = activityCImpl;
      return builder;
    }

    /**
     * Receives the id 0 HomeEntryPointImpl, the same object MainApplication and
     * StarChatAppAssemblyFactory are given.
     */
    public final MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectHomeEntryPoint(instance, (IHomeEntryPoint) singletonCImpl.homeEntryPointProvider.get());
      return instance;
    }

    /**
     * Three shared singletons; loginSessionService (id 21) is the one DebugInfoFragment also
     * receives, and debugEntryPoint (id 2) is shared with LoginActivity, UserProfileFragment and
     * MainApplication.
     */
    public final AboutActivity injectAboutActivity(AboutActivity instance) {
      AboutActivity_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      AboutActivity_MembersInjector.injectLoginSessionService(instance, (ILoginSessionService) singletonCImpl.loginSessionServiceProvider.get());
      AboutActivity_MembersInjector.injectDebugEntryPoint(instance, (IDebugEntryPoint) singletonCImpl.debugEntryPointProvider.get());
      return instance;
    }

    /**
     * Worked order on a fresh graph: the first line builds ids 14, 15, 16, 9, 17, 0, 7 and 10, so
     * the later reads of aiProfileEntryPoint (16), userSessionService (7) and profileEntryPoint
     * (17) return cached objects, and only vip (1) and memory (18) may still be built here.
     */
    public final ConversationActivity injectConversationActivity(ConversationActivity instance) {
      ConversationActivity_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      ConversationActivity_MembersInjector.injectVipEntryPoint(instance, (IVipEntryPoint) singletonCImpl.vipEntryPointProvider.get());
      ConversationActivity_MembersInjector.injectMemoryEntryPoint(instance, (IMemoryEntryPoint) singletonCImpl.memoryEntryPointProvider.get());
      ConversationActivity_MembersInjector.injectAiProfileEntryPoint(instance, (IAiProfileEntryPoint) singletonCImpl.aiProfileEntryPointProvider.get());
      ConversationActivity_MembersInjector.injectUserSessionService(instance, (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());
      ConversationActivity_MembersInjector.injectProfileEntryPoint(instance, (IProfileEntryPoint) singletonCImpl.profileEntryPointProvider.get());
      return instance;
    }

    /**
     * The id 14 object, an AppConfigProviderImpl, is cast to CommonUiConfigProvider here, so that
     * class must implement this interface as well as IAppConfigProvider, or injection fails with a
     * ClassCastException.
     */
    public final FragmentContainerActivity injectFragmentContainerActivity(
        FragmentContainerActivity instance) {
      FragmentContainerActivity_MembersInjector.injectCommonUiConfigProvider(instance, (CommonUiConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      return instance;
    }

    /**
     * AboutApiImpl is created per injection as in UserProfileFragment; the other two fields are
     * shared singletons.
     */
    public final BuyVipActivity injectBuyVipActivity(BuyVipActivity instance) {
      BuyVipActivity_MembersInjector.injectAboutApi(instance, new AboutApiImpl());
      BuyVipActivity_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      BuyVipActivity_MembersInjector.injectUserSessionService(instance, (IUserSessionService) singletonCImpl.userSessionServiceProvider.get());
      return instance;
    }

    /**
     * Both fields are shared singletons; no login-specific object is built at this level.
     */
    public final LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      LoginActivity_MembersInjector.injectDebugEntryPoint(instance, (IDebugEntryPoint) singletonCImpl.debugEntryPointProvider.get());
      return instance;
    }

    /**
     * The first line builds or reuses appConfigProvider (id 14). privacyServiceProvider (id 20)
     * depends on it, so the PrivacyServiceImpl written later holds the same IAppConfigProvider as
     * this activity. coldLaunchService (id 4) and privacyStateHolder (id 13) are normally already
     * cached from MainApplication injection.
     */
    public final HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectAppConfigProvider(instance, (IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());
      HomeActivity_MembersInjector.injectLoginNavigator(instance, (ILoginNavigator) singletonCImpl.loginNavigatorProvider.get());
      HomeActivity_MembersInjector.injectLoginStateProvider(instance, (ILoginStateProvider) singletonCImpl.loginStateProviderProvider.get());
      HomeActivity_MembersInjector.injectColdLaunchService(instance, (IColdLaunchService) singletonCImpl.coldLaunchServiceProvider.get());
      HomeActivity_MembersInjector.injectPrivacyService(instance, (IPrivacyService) singletonCImpl.privacyServiceProvider.get());
      HomeActivity_MembersInjector.injectPrivacyStateHolder(instance, (IPrivacyStateHolder) singletonCImpl.privacyStateHolderProvider.get());
      HomeActivity_MembersInjector.injectProfileEntryPoint(instance, (IProfileEntryPoint) singletonCImpl.profileEntryPointProvider.get());
      return instance;
    }
  }

  /**
   * Holds its three ancestors and a self reference; it declares no bindings or injection methods,
   * so views reach shared objects only through those parents.
   */
  public static final class ViewCImpl extends ViewComponentHolder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Takes a SavedStateHandleHolder through its builder and owns one lazily created
   * ActivityRetainedLifecycle; it is the parent handed to each ActivityCImpl and ViewModelCImpl
   * created beneath it.
   */
  public static final class ActivityRetainedCImpl extends ComponentManagerHolder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Null until initialize runs in the constructor; getActivityRetainedLifecycle must not be
     * reached before that.
     */
    public Provider lifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle object is the only binding this component builds itself. Repeated
      // getActivityRetainedLifecycle calls all go through this one DoubleCheck.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * A new builder per call; the null fills the AccessMarker slot.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, null);
    }

    /**
     * Casts the memoized object from case 0 of this component's SwitchingProvider; the cast holds
     * as long as that factory method returns an ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as SingletonCImpl.SwitchingProvider but with a single case. A new
     * activity-retained binding would need both a case here and a field set up in initialize.
     */
    public static final class SwitchingProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * Id 0 delegates to the lifecycle module's static factory method; any other id throws
       * AssertionError with that id.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component with only the singleton parent; it declares no bindings or injection methods
   * of its own.
   */
  public static final class ServiceCImpl extends FragmentComponentHolder {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Application-wide component with 30 bindings across ids 0–29. Each is stored as a
   * SwitchingProvider wrapped by DoubleCheck.provider.
   */
  public static final class SingletonCImpl extends ApplicationComponent {
    /**
     * Passed to every SwitchingProvider so its cases can read sibling provider fields. Those
     * fields are read at get() time, not when the provider is created, which is why providers can
     * be assigned in any order within initialize.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Fields named *Provider hold DoubleCheck-wrapped providers; all of them are null until the
     * constructor's two initialize calls finish.
     */
    public Provider homeEntryPointProvider;

    /**
     * Holds the unwrapped SwitchingProvider. Calling get() on it directly skips the DoubleCheck
     * wrapper stored in vipEntryPointProvider and builds a fresh VipEntryPointImpl each time. The
     * other *Source fields follow the same pattern for their bindings.
     */
    public Provider vipEntryPointSource;

    /**
     * Read by MainApplication, ConversationActivity and the ModelSwitch, UserProfile,
     * ConversationSettings and ChatBackgroundPicker fragments, all of which receive one
     * VipEntryPointImpl.
     */
    public Provider vipEntryPointProvider;

    public Provider debugEntryPointProvider;

    public Provider loginEntryPointProvider;

    /**
     * Read only by MainApplication injection and HomeActivity injection; its first get() pulls six
     * other bindings, so it is one of the most expensive fields to touch first.
     */
    public Provider coldLaunchServiceProvider;

    public Provider vipRepositoryProvider;

    public Provider voiceLibraryRepositoryProvider;

    public Provider conversationRepositoryProvider;

    public Provider userSessionServiceProvider;

    public Provider loginStateProviderProvider;

    public Provider conversationEntryPointProvider;

    public Provider loginSessionServiceProvider;

    public Provider voiceLibraryEntryPointProvider;

    public Provider voiceLibraryRepositorySource;

    public Provider vipRepositorySource;

    /**
     * Memoized CoroutineScope from CoroutineScopeModule; ColdLaunchServiceImpl is its only reader
     * in this component.
     */
    public Provider applicationScopeProvider;

    public Provider conversationRepositorySource;

    public Provider externalSdkInitializerProvider;

    public Provider privacyStateHolderProvider;

    /**
     * Read as IAppConfigProvider by most activities, several fragments and PrivacyServiceImpl, and
     * as CommonUiConfigProvider by FragmentContainerActivity, so the one AppConfigProviderImpl
     * must satisfy both types.
     */
    public Provider appConfigProviderProvider;

    /**
     * Read only by case 14 when the config provider is first built; nothing injects the assembly
     * factory directly.
     */
    public Provider appAssemblyFactoryProvider;

    public Provider aiProfileEntryPointProvider;

    public Provider profileEntryPointProvider;

    public Provider memoryEntryPointProvider;

    public Provider loginNavigatorProvider;

    public Provider privacyServiceProvider;

    public Provider userRepositoryProvider;

    public Provider userAccountInfoProviderProvider;

    public Provider aiProfileManageRepositoryProvider;

    public Provider aiProfileListRepositoryProvider;

    public Provider chatBackgroundRepositoryProvider;

    public Provider chatRepositoryProvider;

    public Provider userRepositorySource;

    public Provider userAccountInfoProviderSource;

    public Provider memoryRepositoryProvider;

    public Provider memoryRepositorySource;

    public Provider aiProfileManageRepositorySource;

    public Provider aiProfileListRepositorySource;

    public Provider chatBackgroundRepositorySource;

    public Provider chatRepositorySource;

    /**
     * Both initialize steps must finish before any get(). Neither calls get(), and
     * DoubleCheck.provider only wraps its argument, so constructing SingletonCImpl builds none of
     * the bound objects.
     */
    public SingletonCImpl() {
      initialize();
      initialize2();
    }

    /**
     * Ids are assigned out of numeric order (10 before 9, 4 after 11, 15 before 14); that is
     * harmless because cross-field reads happen at get() time. The split into initialize and
     * initialize2 has no effect on behavior as long as the constructor calls both.
     */
    public final void initialize() {
      this.homeEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
      this.vipEntryPointProvider = DoubleCheck.provider(this.vipEntryPointSource = new SwitchingProvider(singletonCImpl, 1));
      this.debugEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
      this.loginEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
      this.vipRepositoryProvider = DoubleCheck.provider(this.vipRepositorySource = new SwitchingProvider(singletonCImpl, 5));
      this.voiceLibraryRepositoryProvider = DoubleCheck.provider(this.voiceLibraryRepositorySource = new SwitchingProvider(singletonCImpl, 6));
      this.userSessionServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
      this.loginStateProviderProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
      this.conversationRepositoryProvider = DoubleCheck.provider(this.conversationRepositorySource = new SwitchingProvider(singletonCImpl, 10));
      this.conversationEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
      this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 11));
      this.coldLaunchServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
      this.externalSdkInitializerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 12));
      this.privacyStateHolderProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 13));
      this.aiProfileEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 16));
      this.profileEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 17));
      this.appAssemblyFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 15));
      this.appConfigProviderProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
      this.memoryEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 18));
      this.loginNavigatorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 19));
      this.privacyServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 20));
    }

    /**
     * Ids 21 to 29, with 28 assigned before 27; case 27 reads userRepositoryProvider only when it
     * runs, so this order is not required.
     */
    public final void initialize2() {
      this.loginSessionServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 21));
      this.voiceLibraryEntryPointProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 22));
      this.aiProfileManageRepositoryProvider = DoubleCheck.provider(this.aiProfileManageRepositorySource = new SwitchingProvider(singletonCImpl, 23));
      this.aiProfileListRepositoryProvider = DoubleCheck.provider(this.aiProfileListRepositorySource = new SwitchingProvider(singletonCImpl, 24));
      this.chatBackgroundRepositoryProvider = DoubleCheck.provider(this.chatBackgroundRepositorySource = new SwitchingProvider(singletonCImpl, 25));
      this.chatRepositoryProvider = DoubleCheck.provider(this.chatRepositorySource = new SwitchingProvider(singletonCImpl, 26));
      this.userRepositoryProvider = DoubleCheck.provider(this.userRepositorySource = new SwitchingProvider(singletonCImpl, 28));
      this.userAccountInfoProviderProvider = DoubleCheck.provider(this.userAccountInfoProviderSource = new SwitchingProvider(singletonCImpl, 27));
      this.memoryRepositoryProvider = DoubleCheck.provider(this.memoryRepositorySource = new SwitchingProvider(singletonCImpl, 29));
    }

    /**
     * Forwards to injectMainApplication, the single place where the application object receives
     * its fields.
     */
    @Override
    public void inject(MainApplication p0) {
      injectMainApplication(p0);
    }

    /**
     * Returns the immutable Collections.EMPTY_SET, so callers see no flags and must not try to add
     * to it.
     */
    @Override
    public Set getFlags() {
      return Collections.EMPTY_SET;
    }

    /**
     * A new builder per call with this component as parent; the null fills the AccessMarker slot
     * and is ignored.
     */
    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl, null);
    }

    /**
     * Fills in the only parent a service builder has; the Service still has to be supplied before
     * build.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      ServiceCBuilder builder = new ServiceCBuilder();
      builder.singletonCImpl = singletonCImpl;
      return builder;
    }

    /**
     * Writing these seven fields resolves seven providers, so application injection is where
     * almost half of the singletons are first built. Worked order on a fresh graph: ids 0, 1, 2
     * and 3 construct directly; id 4 builds 5, 6, 7 and 8, then 9 (which reuses 7 and builds 10),
     * then 11; 12 and 13 follow. That is 14 objects, leaving ids 14–29 for the first activity or
     * fragment that asks for them.
     */
    public final MainApplication injectMainApplication(MainApplication instance) {
      MainApplication_MembersInjector.injectHomeEntryPoint(instance, (IHomeEntryPoint) homeEntryPointProvider.get());
      MainApplication_MembersInjector.injectVipEntryPoint(instance, (IVipEntryPoint) vipEntryPointProvider.get());
      MainApplication_MembersInjector.injectDebugEntryPoint(instance, (IDebugEntryPoint) debugEntryPointProvider.get());
      MainApplication_MembersInjector.injectLoginEntryPoint(instance, (ILoginEntryPoint) loginEntryPointProvider.get());
      MainApplication_MembersInjector.injectColdLaunchService(instance, (IColdLaunchService) coldLaunchServiceProvider.get());
      MainApplication_MembersInjector.injectExternalSdkInitializer(instance, (ExternalSdkInitializer) externalSdkInitializerProvider.get());
      MainApplication_MembersInjector.injectPrivacyStateHolder(instance, (IPrivacyStateHolder) privacyStateHolderProvider.get());
      return instance;
    }

    /**
     * One class serves every singleton binding and picks the object by id. get() builds a new
     * object on every call, so whether callers share one instance rests entirely on the
     * DoubleCheck wrapper each field gets in initialize(). Each id must map to exactly one
     * case. The returned object must also fit the cast its callers apply: Provider returns Object,
     * so a mismatch only shows up as a ClassCastException at the injection site.
     */
    public static final class SwitchingProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Dependencies are read from the wrapped *Provider fields, never the *Source ones, so a case
       * that needs another binding gets its cached instance. The graph has no cycles, for example
       * 20 → 14 → 15 → 16, 9, 17, 0 → 7, 10, so the nested get() calls terminate.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0: // com.privelor.home.api.IHomeEntryPoint
          return new HomeEntryPointImpl();

          case 1: // com.ai.vip.api.IVipEntryPoint
          return new VipEntryPointImpl();

          case 2: // com.ai.debug.api.IDebugEntryPoint
          return new DebugEntryPointImpl();

          case 3: // com.ai.login.api.ILoginEntryPoint
          return new LoginEntryPointImpl();

          case 4: // com.privelor.home.api.IColdLaunchService
          // Java evaluates these arguments left to right, so on a fresh graph ids 5, 6, 7, 8, 9
          // (with 10) and 11 are built in that order before ColdLaunchServiceImpl itself.
          return new ColdLaunchServiceImpl((VipRepository) singletonCImpl.vipRepositoryProvider.get(), (VoiceLibraryRepository) singletonCImpl.voiceLibraryRepositoryProvider.get(), (IUserSessionService) singletonCImpl.userSessionServiceProvider.get(), (ILoginStateProvider) singletonCImpl.loginStateProviderProvider.get(), (IConversationEntryPoint) singletonCImpl.conversationEntryPointProvider.get(), (CoroutineScope) singletonCImpl.applicationScopeProvider.get());

          case 5: // com.ai.vip.api.VipRepository
          return new VipRepositoryImpl();

          case 6: // com.ai.bussiness.voice.VoiceLibraryRepository
          return new VoiceLibraryRepositoryImpl();

          case 7: // com.ai.profile.api.IUserSessionService
          return new UserSessionServiceImpl();

          case 8: // com.privelor.home.api.ILoginStateProvider
          return new LoginStateProviderImpl();

          case 9: // com.ai.conversation.api.IConversationEntryPoint
          return new ConversationEntryPointImpl((IUserSessionService) singletonCImpl.userSessionServiceProvider.get(), (ConversationRepository) singletonCImpl.conversationRepositoryProvider.get());

          case 10: // com.ai.bussiness.conversation.repository.ConversationRepository
          return new ConversationRepositoryImpl();

          case 11: // kotlinx.coroutines.CoroutineScope
          // The CoroutineScope comes from a static module method rather than a constructor;
          // DoubleCheck makes it one scope per SingletonCImpl.
          return CoroutineScopeModule_ProvideApplicationScopeFactory.provideApplicationScope();

          case 12: // com.privelor.externalsdk.ExternalSdkInitializer
          // The ExternalSdkInitializer binding is met by UmengSdkInitializer; switching the
          // initializer means changing only this case, since callers see the interface type.
          return new UmengSdkInitializer();

          case 13: // com.privelor.privacy.api.IPrivacyStateHolder
          return new PrivacyStateHolderImpl();

          case 14: // com.privelor.home.api.IAppConfigProvider
          // Needs the assembly factory first, so building the config provider also builds id 15
          // and everything id 15 depends on.
          return new AppConfigProviderImpl((AppAssemblyFactory) singletonCImpl.appAssemblyFactoryProvider.get());

          case 15: // com.star.starchat.app.AppAssemblyFactory
          // Pulls four entry points; the IHomeEntryPoint passed here is the same
          // HomeEntryPointImpl that MainApplication and MainActivity receive.
          return new StarChatAppAssemblyFactory((IAiProfileEntryPoint) singletonCImpl.aiProfileEntryPointProvider.get(), (IConversationEntryPoint) singletonCImpl.conversationEntryPointProvider.get(), (IProfileEntryPoint) singletonCImpl.profileEntryPointProvider.get(), (IHomeEntryPoint) singletonCImpl.homeEntryPointProvider.get());

          case 16: // com.ai.aiprofile.api.IAiProfileEntryPoint
          return new AiProfileEntryPointImpl((IUserSessionService) singletonCImpl.userSessionServiceProvider.get());

          case 17: // com.ai.profile.api.IProfileEntryPoint
          return new ProfileEntryPointImpl();

          case 18: // com.ai.memory.api.IMemoryEntryPoint
          return new MemoryEntryPointImpl();

          case 19: // com.privelor.home.api.ILoginNavigator
          return new LoginNavigatorImpl();

          case 20: // com.privelor.privacy.api.IPrivacyService
          // Holds the shared IAppConfigProvider, so building the privacy service on a fresh graph
          // also builds ids 14 and 15 and their dependencies.
          return new PrivacyServiceImpl((IAppConfigProvider) singletonCImpl.appConfigProviderProvider.get());

          case 21: // com.ai.login.api.ILoginSessionService
          return new LoginSessionServiceImpl();

          case 22: // com.ai.bussiness.voice.IVoiceLibraryEntryPoint
          return new VoiceLibraryEntryPointImpl();

          case 23: // com.ai.bussiness.aiprofile.repository.AiProfileManageRepository
          return new AiProfileManageRepositoryImpl();

          case 24: // com.ai.bussiness.explore.repository.AiProfileListRepository
          return new AiProfileListRepositoryImpl();

          case 25: // com.ai.bussiness.conversation.background.ChatBackgroundRepository
          return new ChatBackgroundRepositoryImpl();

          case 26: // com.ai.bussiness.database.repository.ChatRepository
          return new ChatRepositoryImpl();

          case 27: // com.ai.profile.api.IUserAccountInfoProvider
          // Wraps the shared UserRepository (id 28), the same object EditUserViewModel and
          // ProfileSettingsViewModel receive.
          return new UserAccountInfoProviderImpl((UserRepository) singletonCImpl.userRepositoryProvider.get());

          case 28: // com.ai.bussiness.profile.repository.UserRepository
          return new UserRepositoryImpl();

          case 29: // com.ai.bussiness.memory.MemoryRepository
          return new MemoryRepositoryImpl();

          // Any id outside 0–29 fails with an AssertionError carrying the id; initialize only
          // passes ids that have a case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

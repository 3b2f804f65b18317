/*
 * Compose counterpart of the binding fragment. onCreateView obtains the view model for the runtime
 * class's single generic argument from this fragment's provider. It then returns a ComposeView
 * whose content is the subclass's ComposeContent(). initView() is an optional hook that runs once
 * the view exists.
 */
package com.ai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import unnamed.CoroutineGuard

/**
 * BaseAutoBindingFragment 的 Compose 版本，省略 ViewBinding，保持 ViewModel 自动注入规则。
 */
abstract class BaseComposeFragment<VM : ViewModel> : Fragment() {

    lateinit var viewModel: VM

    private fun getViewModelClass(): Class<VM> {
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) {
            CoroutineGuard.fail(
                "BaseComposeFragment subclass must declare a concrete ViewModel type"
            )
        }
        // Only a plain class argument is accepted; a parameterized view model type fails.
        return when (val arg = type.actualTypeArguments[0]) {
            is Class<*> -> @Suppress("UNCHECKED_CAST") (arg as Class<VM>)
            else -> CoroutineGuard.fail(
                "BaseComposeFragment ViewModel type must be a concrete class"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before the ComposeView is built, so the view model exists when ComposeContent
        // first composes.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(getViewModelClass())
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // here is the fragment's view lifecycle, not when the view is detached from its
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ComposeContent() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {}

    /** Compose 内容变成子类的 `@Composable fun ComposeContent()`。 */
    @Composable
    abstract fun ComposeContent()
}

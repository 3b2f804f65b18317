/*
 * Base fragment that builds its binding and view model in onCreateView from the runtime class's
 * two generic arguments. The binding comes from a reflective call to the static
 * inflate(LayoutInflater, ViewGroup, Boolean) of the first argument, and the view model of the
 * second argument comes from a provider scoped to this fragment. onViewCreated runs initView()
 * before applying the optional background, so initView already sees both properties set. The
 * navigation helpers use the parent fragment manager to replace the content of a container looked
 * up by resource name, with android.R.id.content as the fallback.
 */
package com.ai.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import unnamed.CoroutineGuard
import unnamed.IndexedTypeErrors
import unnamed.ViewModelTypeErrors

abstract class BaseAutoBindingFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: VB
    /**
     * Set in onCreateView; reading it, or the binding, before that throws because both are
     * lateinit.
     */
    lateinit var viewModel: VM

    /**
     * -1 means no background; any other value is passed to setBackgroundResource.
     */
    open fun getBackground(): Int = -1

    abstract fun initView()

    fun inflateBinding(inflater: LayoutInflater): VB {
        val bindingClass = getGenericClassAt<VB>(0)
        val method = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // A null parent and false leave the root unattached; the fragment manager adds the view
        // returned from onCreateView.
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, inflater, null, false) as VB
    }

    private fun getViewModelClass(): Class<VM> {
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            @Suppress("UNCHECKED_CAST")
            return genericSuperclass.actualTypeArguments[1] as Class<VM>
        }
        ViewModelTypeErrors.fail("必须指定ViewModel泛型参数")
    }

    private fun <T> getGenericClassAt(index: Int): Class<T> {
        val genericSuperclass = javaClass.genericSuperclass

        if (genericSuperclass !is ParameterizedType) {
            CoroutineGuard.fail(
                "基类必须使用泛型参数声明（如 BaseFragment<YourBinding, YourViewModel>）"
            )
        }

        val typeArgument = genericSuperclass.actualTypeArguments[index]

        if (typeArgument !is Class<*>) {
            IndexedTypeErrors.fail(
                "第", index, "个泛型参数必须是具体类类型"
            )
        }
        @Suppress("UNCHECKED_CAST")
        return typeArgument as Class<T>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(getViewModelClass())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initPageBackground()
    }

    private fun initPageBackground() {
        if (getBackground() == -1) return
        binding.root.setBackgroundResource(getBackground())
    }

    fun popFragment(): Boolean {
        // Pops synchronously and returns false when the back stack has nothing to pop.
        return parentFragmentManager.popBackStackImmediate()
    }

    fun pushFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val containerId = findFragmentContainerId()
        val transaction = parentFragmentManager.beginTransaction()
            .replace(containerId, fragment)

        if (addToBackStack) {
            // The back stack entry is named by the fragment's simple class name.
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        transaction.commit()
    }

    fun pushFragment(
        fragmentClass: Class<out Fragment>,
        args: Bundle? = null,
        addToBackStack: Boolean = true
    ) {
        try {
            // Needs an accessible no-argument constructor; any exception here or in the push is
            // only printed, and nothing is pushed.
            val fragment = fragmentClass.newInstance()
            if (args != null) {
                fragment.arguments = args
            }
            pushFragment(fragment, addToBackStack)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun findFragmentContainerId(): Int {
        return try {
            // getIdentifier returns 0 when the app package has no id named fragment_container, and
            // then the activity's content view id is used.
            val fragmentContainerId = resources.getIdentifier(
                "fragment_container", "id", requireContext().packageName
            )
            if (fragmentContainerId != 0) fragmentContainerId else android.R.id.content
        } catch (e: Exception) {
            // Also reached when the fragment is not attached, because requireContext throws then.
            android.R.id.content
        }
    }
}

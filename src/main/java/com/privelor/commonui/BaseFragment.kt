/*
 * Base fragment that inflates its ViewBinding and builds its ViewModel by reflection, using the
 * two type arguments a subclass passes to BaseFragment. onCreateView fills the binding, which
 * stays valid until onDestroyView clears it. The ViewModel is created on first access and scoped
 * to the fragment. The first onResume calls lazyLoadData once per fragment instance.
 */
package com.privelor.commonui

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
import unnamed.indexedTypeErrors

/**
 * 统一封装 ViewBinding 与 ViewModel 的基类
 * 子类通过泛型声明 Binding 与 ViewModel 类型后即可直接访问
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    val binding: VB
        get() = _binding!!

    // 使用懒加载委托来创建ViewModel
    private val viewModelDelegate: Lazy<VM> = lazy {
        createViewModel()
    }

    val viewModel: VM
        get() = viewModelDelegate.value

    // 懒加载标识
    private var isLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initBinding(inflater, container)
        return binding.root
    }

    private fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        _binding = createBinding(inflater, container)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB {
        val clazz = getBindingClass()
        val inflateMethod = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // inflate is the static method generated on each binding class, so the receiver is null;
        // passing false leaves attaching the view to the fragment.
        return inflateMethod.invoke(null, inflater, container, false) as VB
    }

    @Suppress("UNCHECKED_CAST")
    private fun getBindingClass(): Class<VB> = getGenericClassAt(0)

    private fun createViewModel(): VM {
        val vmClass = getViewModelClass()
        return ViewModelProvider(this).get(vmClass)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewModelClass(): Class<VM> = getGenericClassAt(1)

    @Suppress("UNCHECKED_CAST")
    private fun <T> getGenericClassAt(index: Int): Class<T> {
        // Reads only the direct superclass. A fragment that extends another subclass, which does
        // not itself pass the type arguments, sees a plain Class here rather than a
        // ParameterizedType and falls through to the report call below.
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val type = superClass.actualTypeArguments[index]
            if (type is Class<*>) {
                return type as Class<T>
            }

            "第".indexedTypeErrors(
                index,
                "个泛型参数必须是具体类类型"
            )
        }

        CoroutineGuard.report("基类必须使用泛型参数声明（如 BaseFragment<YourBinding, YourViewModel>）")
    }

    override fun onResume() {
        super.onResume()
        // isLoaded is never reset, so a view recreated after onDestroyView does not load again.
        if (!isLoaded) {
            lazyLoadData()
            isLoaded = true
        }
    }

    /**
     * 懒加载数据方法，子类需要重写此方法实现数据加载逻辑
     */
    abstract fun lazyLoadData()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    // 提供获取Activity级别的ViewModel
    inline fun <reified VM : ViewModel> getActivityViewModel(): VM {
        // Scoped to the host activity, so fragments of the same activity that ask for one class
        // get the same instance.
        return ViewModelProvider(requireActivity()).get(VM::class.java)
    }
}

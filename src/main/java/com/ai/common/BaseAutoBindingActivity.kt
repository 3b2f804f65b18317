/*
 * Base activity that builds its view binding and view model from the concrete subclass's generic
 * arguments. onCreate inflates the binding by reflectively calling the static
 * inflate(LayoutInflater) of the first type argument, sets its root as the content view, applies
 * an optional background and then calls initView(). The view model of the second type argument is
 * created lazily through the default factory on first access. Reading the arguments works only
 * when the runtime class directly extends this class and passes concrete classes as both
 * arguments.
 */
package com.ai.common

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.privelor.commonui.BaseActivity
import java.lang.reflect.ParameterizedType
import unnamed.CoroutineGuard
import unnamed.GenericTypeErrors
import unnamed.IndexedTypeErrors

abstract class BaseAutoBindingActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity() {

    open lateinit var binding: VB

    /**
     * Lazy, so it is resolved on first access and scoped to this activity's ViewModelStore.
     */
    open val viewModel: VM by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(getViewModelClass())
    }

    private fun getBindingClass(): Class<VB> {
        return getGenericClassAt<VB>(0)
    }

    private fun getViewModelClass(): Class<VM> {
        return getGenericClassAt<VM>(1)
    }

    private fun <T> getGenericClass(index: Int): Class<T> {
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            val type = genericSuperclass.actualTypeArguments[index]
            if (type is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return type as Class<T>
            }
            if (type is ParameterizedType) {
                @Suppress("UNCHECKED_CAST")
                return type.rawType as Class<T>
            }
        }
        GenericTypeErrors.fail("Generic type not found at index ", index)
    }

    private fun <T> getGenericClassAt(index: Int): Class<T> {
        // This is the generic superclass of the runtime class, so an extra subclass level in
        // between yields no type arguments or the wrong ones.
        val genericSuperclass = javaClass.genericSuperclass

        if (genericSuperclass !is ParameterizedType) {
            CoroutineGuard.fail(
                "基类必须使用泛型参数声明（如 BaseActivity<YourBinding, YourViewModel>）"
            )
        }

        val argument = genericSuperclass.actualTypeArguments[index]
        
        // 处理普通类型
        if (argument is Class<*>) {
            @Suppress("UNCHECKED_CAST")
            return argument as Class<T>
        }

        IndexedTypeErrors.fail(
            "第", index, "个泛型参数必须是具体类类型（不能是嵌套泛型）"
        )
    }

    /**
     * Zero means no background; any other value is set as a background resource on the binding
     * root.
     */
    open fun getBackground(): Int = 0

    private fun initBackground() {
        if (getBackground() != 0) {
            binding.root.setBackgroundResource(getBackground())
        }
    }

    open fun inflateBinding(): VB {
        val bindingClass = getBindingClass()
        val method = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // The receiver is null because inflate is a static method on generated binding classes.
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, layoutInflater) as VB
    }

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initBackground and initView, because both read it.
        binding = inflateBinding()
        setContentView(binding.root)
        initBackground()
        initView()
    }
}

package com.ai.bussiness.login

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privelor.home.api.IAppConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhoneLoginFragment : Hilt_PhoneLoginFragment<PhoneLoginViewModel>() {

    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Composable
    override fun ComposeContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Called again on every recomposition, since the value is not remembered.
        val privacyConfig = appConfigProvider.getPrivacyConfig()

        PhoneLoginScreen(
            uiState = uiState,
            privacyConfig = privacyConfig,
            onPhoneChanged = viewModel::onPhoneChanged,
            onCodeChanged = viewModel::onCodeChanged,
            onSendCodeClick = viewModel::sendCode,
            onAgreementChanged = viewModel::onAgreementChanged,
            onLoginClick = viewModel::login
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. It is cancelled on stop, restarted
            // on start, and tied to the view lifecycle, so it ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        PhoneLoginEvent.LoginSuccess -> {
                            // The result must be set before finish() so the launching activity
                            // receives RESULT_OK.
                            requireActivity().setResult(android.app.Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                        is PhoneLoginEvent.Message -> {
                            Toast.makeText(
                                requireContext(),
                                event.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}

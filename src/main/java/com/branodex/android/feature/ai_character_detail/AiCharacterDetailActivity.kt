package com.branodex.android.feature.ai_character_detail

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.AiComment
import com.branodex.android.extension.querySourceLocation
import com.branodex.android.feature.ai_character_detail.databinding.ActivityAiCharacterDetailBinding
import com.branodex.android.feature.ai_character_detail.view.AiCharacterDetailAdapter
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Shows an AI character's image, name, position and introduction
 * (branodex://ai_character_detail, the character in the extra "arg_key_ai_character").
 */
class AiCharacterDetailActivity : BaseActivity() {

    private var binding: ActivityAiCharacterDetailBinding? = null

    private val json = Json { ignoreUnknownKeys = true }

    private val aiCharacter: AiComment.AiCharacter? by lazy {
        intent.getStringExtra(ARG_KEY_AI_CHARACTER)?.let {
            json.decodeFromString(AiComment.AiCharacter.serializer(), it)
        }
    }

    private val presenter: AiCharacterDetailPresenter by lazy {
        DaggerAiCharacterDetailComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .getFactory()
            .create(lifecycleScope, aiCharacter, intent.querySourceLocation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a character there is nothing to show.
        if (aiCharacter == null) {
            finish()
            return
        }
        val binding = ActivityAiCharacterDetailBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // The adapter binds rows only once it has a callback; these rows take no clicks.
        val adapter = AiCharacterDetailAdapter(this, object : AiCharacterDetailContract.Callback {})
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.sendIntent(AiCharacterDetailContract.Intent.OnBackPressed)
                finish()
            }
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.rows.collect { rows -> adapter.setItems(rows) }
            }
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    companion object {
        const val ARG_KEY_AI_CHARACTER = "arg_key_ai_character"
    }
}

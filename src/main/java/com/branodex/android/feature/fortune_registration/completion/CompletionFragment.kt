package com.branodex.android.feature.fortune_registration.completion

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActivity
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActonFlow
import com.branodex.android.feature.fortune_registration.databinding.FragmentCompletionBinding
import com.branodex.client.schema.log.ClickChangeFortuneBirthday
import com.branodex.client.schema.log.ClickChangeFortuneZodiacSign
import com.branodex.client.schema.log.ClickGoToFortuneTop
import com.branodex.client.schema.log.ImpFortuneBirthdayRegistrationComplete
import com.branodex.client.schema.log.ImpFortuneZodiacSignRegistrationComplete
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Last step of the fortune registration: shows the birthday and the sign that were registered.
 * The arguments are replaced each time the step is shown again, so the views are bound on every
 * show.
 */
class CompletionFragment : Fragment() {

    @Inject
    lateinit var fortuneRegistrationActonFlow: FortuneRegistrationActonFlow

    @Inject
    lateinit var kinesisRepository: KinesisRepository

    private var binding: FragmentCompletionBinding? = null

    /** The completion screen's location, from the step that finished; null without arguments. */
    val location: Location?
        get() = when (arguments?.getString(ARG_KEY_TYPE_TAG)) {
            TAG_BIRTHDAY -> Location.FortuneRegistrationBirthdayCompletion
            TAG_CONSTELLATION -> Location.FortuneRegistrationConstellationCompletion
            else -> null
        }

    private val birthday: LocalDate?
        get() = argument(ARG_KEY_BIRTHDAY) as? LocalDate

    private val constellation: HoroscopeData.Horoscope.Constellation?
        get() = argument(ARG_KEY_CONSTELLATION) as? HoroscopeData.Horoscope.Constellation

    private val imageUrl: String?
        get() = argument(ARG_KEY_IMAGE_URL) as? String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as FortuneRegistrationActivity).fortuneRegistrationComponent.inject(this)
        binding = FragmentCompletionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            bind()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bind() {
        val binding = binding ?: return
        val location = location ?: return
        val constellation = constellation
        binding.birthday.text = birthday?.format(DateTimeFormatter.ofPattern("yyyy/M/d")).orEmpty()
        binding.constellationName.text = constellation?.jpName.orEmpty()
        binding.period.text = constellation?.let { "${it.start}〜${it.end}" }.orEmpty()
        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(binding.constellationImage).load(it).into(binding.constellationImage)
        }
        binding.changeButton.setOnClickListener {
            if (location == Location.FortuneRegistrationBirthdayCompletion) {
                kinesisRepository.add(ClickChangeFortuneBirthday(location = location.convertToLogLocation()))
                fortuneRegistrationActonFlow.deliver(FortuneRegistrationActonFlow.ActionFlow.NavigateToBirthday)
            } else {
                kinesisRepository.add(ClickChangeFortuneZodiacSign(location = location.convertToLogLocation()))
                fortuneRegistrationActonFlow.deliver(FortuneRegistrationActonFlow.ActionFlow.NavigateToConstellation)
            }
        }
        binding.topButton.setOnClickListener {
            kinesisRepository.add(ClickGoToFortuneTop(location = location.convertToLogLocation()))
            fortuneRegistrationActonFlow.deliver(FortuneRegistrationActonFlow.ActionFlow.NavigateToFortuneTab(location))
        }
        val signName = constellation?.name?.lowercase().orEmpty()
        kinesisRepository.add(
            if (location == Location.FortuneRegistrationBirthdayCompletion) {
                ImpFortuneBirthdayRegistrationComplete(signName = signName)
            } else {
                ImpFortuneZodiacSignRegistrationComplete(signName = signName)
            }
        )
    }

    private fun argument(key: String): Serializable? {
        val arguments = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(key, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(key)
        }
    }

    companion object {
        private const val ARG_KEY_TYPE_TAG = "type_tag"
        private const val ARG_KEY_BIRTHDAY = "arg_key_birthday"
        private const val ARG_KEY_CONSTELLATION = "arg_key_constellation"
        private const val ARG_KEY_IMAGE_URL = "arg_key_image_url"
        private const val TAG_BIRTHDAY = "BirthdayFragment"
        private const val TAG_CONSTELLATION = "ConstellationFragment"
    }
}

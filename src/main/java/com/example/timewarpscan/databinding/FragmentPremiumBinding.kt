package com.example.timewarpscan.databinding

/**
 * The premium screen's binding under the name app.premium.PremiumBindingProvider uses (same class as the
 * fragment's databinding.FragmentPremiumBinding).
 */
typealias FragmentPremiumBinding = databinding.FragmentPremiumBinding

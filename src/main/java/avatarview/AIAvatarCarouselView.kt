package avatarview

/**
 * The AI avatar carousel's view; its presenter has nothing to hand it yet.
 */
interface AIAvatarCarouselView

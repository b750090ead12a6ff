package avatarview

/**
 * The AI avatar create-progress page's view; its presenter has nothing to hand it yet.
 */
interface AIAvatarCreateProgressView

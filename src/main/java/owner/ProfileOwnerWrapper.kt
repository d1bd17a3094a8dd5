package owner

/** Wraps a [ProfileOwner]. */
class ProfileOwnerWrapper(val owner: ProfileOwner)

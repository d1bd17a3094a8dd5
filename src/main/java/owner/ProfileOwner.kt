package owner

/** Something that owns a profile. */
interface ProfileOwner

package event

/**
 * 家族列表里点了创建家族
 */
class CreateFamilyEvent

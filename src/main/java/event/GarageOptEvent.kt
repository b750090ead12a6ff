package event

/**
 * 座驾已佩戴（type 1）或取下（type 2）：车库页稍后重新加载。id 是座驾的背包 id
 */
class GarageOptEvent(val id: Long, val type: Int)

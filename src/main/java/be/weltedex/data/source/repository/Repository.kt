package be.weltedex.data.source.repository

/**
 * The one data entry point of the app: the server calls of Remote and the stored data of Local,
 * each handed on to the implementation AppModule gives it.
 */
class Repository(remote: Remote, local: Local) : Remote by remote, Local by local
